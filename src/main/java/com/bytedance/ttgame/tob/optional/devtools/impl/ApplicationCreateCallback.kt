/*
 * Listener for osdk_on_application_create that ignores the payload and passes the captured context
 * to ApplicationLifecycleHub.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl

import android.content.Context

import gbsdk.optional.devtools.ApplicationLifecycleHub

class ApplicationCreateCallback(private val context: Context?):Function1<Any, Unit>{
    override fun invoke(dataMap: Any) {
        ApplicationLifecycleHub.instance.onApplicationCreate(context)
    }
}
