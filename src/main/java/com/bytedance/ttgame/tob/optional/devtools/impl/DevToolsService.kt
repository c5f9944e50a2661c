/*
 * Brings up the dev tools subsystems once and relays host lifecycle stages to them. onCreate is
 * guarded by an atomic flag so only the first call runs. It initialises the event bus, encryption
 * config, checks and reporting, registers Activity lifecycle callbacks and two event listeners,
 * then starts network monitoring. onApplicationCreate, onPrepare and onInit each notify
 * StageDispatcher and post a bus event; the first two post the events that onCreate subscribes to.
 * appLogEncryptEnable and postCustomError read the same flag, so before onCreate they answer true
 * or drop the error.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl

import android.app.Application
import android.content.Context

import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext
import com.bytedance.ttgame.tob.common.host.base.api.service.AbsOptionalService
import com.bytedance.ttgame.tob.common.host.base.api.utils.DebugUtils
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.devtools.api.CustomErrorInfo
import com.bytedance.ttgame.tob.optional.devtools.api.IDevToolsService

import gbsdk.optional.devtools.CheckManager
import gbsdk.optional.devtools.ReportManager
import gbsdk.optional.devtools.NetworkMonitor
import gbsdk.optional.devtools.ApplicationLifecycleHub
import gbsdk.optional.devtools.EventBus
import gbsdk.optional.devtools.StageDispatcher
import gbsdk.optional.devtools.DebugSettings
import gbsdk.optional.devtools.EncryptionConfig

import java.util.concurrent.atomic.AtomicBoolean

class DevToolsService : AbsOptionalService(), IDevToolsService {
    private val hasCreated = AtomicBoolean(false)

    override fun onCreate(context: Context?) {
        // compareAndSet lets exactly one caller through, even when calls run concurrently; every
        // later call returns at once.
        if (!hasCreated.compareAndSet(false, true)) {
            return
        }

        EventBus.instance.init(context)
        EncryptionConfig.instance.init(context)
        CheckManager.instance.init()
        ReportManager.instance.init()
        //Activity生命周期监听器注册到Application中
        context?.applicationContext?.let { application -> (application as Application).registerActivityLifecycleCallbacks(ApplicationLifecycleHub.instance) }
        //注册事件监听回调
        EventBus.instance.register("osdk_on_application_create", ApplicationCreateCallback(context))
        EventBus.instance.register("osdk_on_prepare_success", PrepareSuccessCallback)
        NetworkMonitor.instance.start()
    }

    override fun appLogEncryptEnable(): Boolean {
        if (!hasCreated.get()) {
            // default true.
            return true
        }
        return EncryptionConfig.instance.isAppLogEncryptEnabled()
    }

    override fun postCustomError(customError: CustomErrorInfo) {
        if (hasCreated.get()) {
            EventBus.instance.post("osdk_custom_error_to_devtools", customError)
        }
    }

    fun onApplicationCreate(context: Context) {
        StageDispatcher.instance.onApplicationCreate()
        EventBus.instance.post("osdk_on_application_create", null)
    }

    fun onPrepare(context: Context) {
        StageDispatcher.instance.onPrepare()
        // The event posted below reaches PrepareSuccessCallback once onCreate has run, which
        // calls CheckManager's onPrepareSuccess.
        if (DebugUtils.isAttachDebugger(context)) {
            DebugSettings.instance.debuggerAttached.set(true)
        }
        EventBus.instance.post("osdk_on_prepare_success", null)
        //注册initSDK之前运行的任务
        ServiceManager.getService(IPluginContext::class.java).registerInitInterceptorWithPriority(DevToolsInitInterceptor(), 0)
    }

    fun onInit(context: Context) {
        StageDispatcher.instance.onInit()
        EventBus.instance.post("osdk_init_success", null)
    }

    companion object {
        const val TAG = "DevToolsService"
    }
}
