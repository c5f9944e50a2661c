// Stand-in for the host SDK's dynamic resource lookup: resolves resource names in the
// application's package; the host gives it the application at start.
package com.bytedance.ttgame.tob.framework.dynamic_r;

import android.content.Context;

public final class DynamicR {
    private static Context context;

    private DynamicR() {
    }

    public static void init(Context application) {
        context = application;
    }

    public static int getResId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
