// Stand-in for the host SDK share module's API.
package com.bytedance.ttgame.tob.optional.share.api;

import android.app.Activity;
import android.content.Context;

public interface IShareService {
    void onLifecycle(Context context, String lifecycle);

    int share(Activity activity, TTShareModel shareModel);

    int isDouYinInstall(Activity activity);
}
