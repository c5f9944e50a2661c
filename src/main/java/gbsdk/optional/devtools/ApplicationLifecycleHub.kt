/*
 * The Activity lifecycle callbacks the dev tools register with the Application, and the holder of
 * the application context that the colour and clipboard helpers use.
 */
package gbsdk.optional.devtools

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

class ApplicationLifecycleHub : Application.ActivityLifecycleCallbacks {
    var context: Context? = null
        private set

    fun onApplicationCreate(context: Context?) {
        this.context = context?.applicationContext
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        val instance = ApplicationLifecycleHub()
    }
}
