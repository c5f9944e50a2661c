// Stand-in for the host SDK's init interceptor: a task the host runs before SDK init.
package com.bytedance.ttgame.tob.common.host.base.api.core

import android.app.Activity

interface InitInterceptor {
    fun intercept(activity: Activity, callback: (Boolean, String) -> Unit)
}
