// Stand-in for the host SDK log module's record: level (android.util.Log constants), tag, message,
// remind flag and time.
package com.bytedance.ttgame.tob.common.host.framework.alog;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogInfo {
    private final int level;
    private final String tag;
    private final String message;
    private final boolean remind;
    private final long time;

    public LogInfo(int level, String tag, String message, boolean remind, long time) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.remind = remind;
        this.time = time;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRemind() {
        return remind;
    }

    // V, D, I, W, E or A for Log.VERBOSE to Log.ASSERT.
    public String getLevelString() {
        return String.valueOf("VDIWEA".charAt(level - Log.VERBOSE));
    }

    public String getTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(time));
    }
}
