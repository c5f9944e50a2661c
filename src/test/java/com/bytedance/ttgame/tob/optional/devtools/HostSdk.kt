/*
 * Plays the host SDK's part for the start example and the tests: it starts the module the way the
 * host does at app start, once per Robolectric sandbox, and lays out a list adapter's rows.
 */
package com.bytedance.ttgame.tob.optional.devtools

import android.app.Activity
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.View.MeasureSpec

import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext
import com.bytedance.ttgame.tob.common.host.base.api.core.PluginContext
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.devtools.api.DevToolsEntranceProvider
import com.bytedance.ttgame.tob.optional.devtools.api.IDevToolsService
import com.bytedance.ttgame.tob.optional.devtools.impl.DevToolsService

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object HostSdk {
    /**
     * Looked up on each access, so it returns whatever DevToolsService is registered at that
     * moment. The cast throws if another implementation is registered.
     */
    val service get() = ServiceManager.getService(IDevToolsService::class.java) as DevToolsService

    // The init interceptors' answers from the one start.
    var interceptorAnswers: List<Pair<Boolean, String>>? = null
        /**
         * Only start sets it, so a non-null value marks that the start sequence has run in this
         * sandbox.
         */
        private set

    /**
     * setup() takes the activity through create, start and resume, so it is ready for
     * setContentView.
     */
    fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun start(): Activity {
        val activity = activity()
        // Statics survive between tests in the same sandbox, so the host steps run only once;
        // later calls just build a new activity.
        if (interceptorAnswers == null) {
            val app = RuntimeEnvironment.getApplication()
            // DynamicR is set up first because layouts, ids and colours are looked up through it.
            // The provider is then created as at app start, before the stage calls.
            DynamicR.init(app)
            Robolectric.setupContentProvider(DevToolsEntranceProvider::class.java)
            service.onApplicationCreate(app)
            service.onPrepare(app)
            // The init interceptors run between prepare and init with the activity, and their
            // answers are kept for the tests.
            interceptorAnswers = (ServiceManager.getService(IPluginContext::class.java) as PluginContext).runInitInterceptors(activity)
            service.onInit(app)
        }
        // Runs the main-thread work queued so far, including the LiveData posts from the stages.
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Gives the list a fixed 1080 by 20000 pixel size, so every row of these short lists is laid
     * out and returned as a child. Rows below that height would not be.
     */
    fun rows(activity: Activity, adapter: RecyclerView.Adapter<*>): List<View> {
        idle()
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        activity.setContentView(recyclerView)
        recyclerView.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 1080, 20000)
        return (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
    }
}
