// Stand-in for the host SDK share module: there is no share target on this device, so a share
// succeeds (0) only when a live activity and a model are given, and the target app is never
// installed (0); a missing or finishing activity answers -1.
package com.bytedance.ttgame.tob.optional.share.api;

import android.app.Activity;
import android.content.Context;

public class ShareService implements IShareService {
    private static final int SUCCESS = 0;
    private static final int NOT_INSTALLED = 0;
    private static final int ERROR = -1;

    @Override
    public void onLifecycle(Context context, String lifecycle) {
    }

    @Override
    public int share(Activity activity, TTShareModel shareModel) {
        return isAlive(activity) && shareModel != null ? SUCCESS : ERROR;
    }

    @Override
    public int isDouYinInstall(Activity activity) {
        return isAlive(activity) ? NOT_INSTALLED : ERROR;
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
