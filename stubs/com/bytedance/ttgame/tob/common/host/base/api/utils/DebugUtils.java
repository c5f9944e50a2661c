// Stand-in for the host SDK's debug utilities.
package com.bytedance.ttgame.tob.common.host.base.api.utils;

import android.content.Context;
import android.os.Debug;

public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isAttachDebugger(Context context) {
        return Debug.isDebuggerConnected();
    }
}
