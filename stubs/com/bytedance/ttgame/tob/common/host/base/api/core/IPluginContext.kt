// Stand-in for the host SDK's plugin context API.
package com.bytedance.ttgame.tob.common.host.base.api.core

interface IPluginContext {
    fun registerInitInterceptorWithPriority(interceptor: InitInterceptor, priority: Int)
}
