// Stand-in for the host SDK's plugin context: keeps the init interceptors by priority (highest
// first) and runs them for an activity, as the host does before SDK init.
package com.bytedance.ttgame.tob.common.host.base.api.core

import android.app.Activity

class PluginContext : IPluginContext {
    private val interceptors = mutableListOf<Pair<Int, InitInterceptor>>()

    override fun registerInitInterceptorWithPriority(interceptor: InitInterceptor, priority: Int) {
        interceptors.add(priority to interceptor)
    }

    // Returns each interceptor's answer in the order they ran.
    fun runInitInterceptors(activity: Activity): List<Pair<Boolean, String>> {
        val answers = mutableListOf<Pair<Boolean, String>>()
        interceptors.sortedByDescending { it.first }.forEach { (_, interceptor) ->
            interceptor.intercept(activity) { success, message -> answers.add(success to message) }
        }
        return answers
    }
}
