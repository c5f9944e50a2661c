/*
 * Init interceptor that never blocks SDK initialisation: it reports success to the callback first,
 * then notifies StageDispatcher and posts osdk_init_interceptor_success on the event bus.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl

import android.app.Activity

import com.bytedance.ttgame.tob.common.host.base.api.core.InitInterceptor

import gbsdk.optional.devtools.EventBus
import gbsdk.optional.devtools.StageDispatcher

class DevToolsInitInterceptor:InitInterceptor {
    override fun intercept(activity: Activity, callback: (Boolean, String) -> Unit) {
        //直接通知拦截成功
        callback(true, "success")
        StageDispatcher.instance.onInitIntercepted()
        EventBus.instance.post("osdk_init_interceptor_success", null)
    }


}
