/*
 * Implements the share service as a stateless singleton that fetches the registered IShareService
 * from ServiceManager on each call, so both Int results come straight from that implementation
 * unchanged.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.capacity.function.proxy.wrapper

import android.app.Activity
import android.content.Context

import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.share.api.IShareService
import com.bytedance.ttgame.tob.optional.share.api.TTShareModel

/**
 * Forwards every call to the [IShareService] registered in [ServiceManager].
 */
object WrapperIShareService : IShareService {

    override fun onLifecycle(context: Context?, lifecycle: String?) {
        ServiceManager.getService(IShareService::class.java).onLifecycle(context, lifecycle)
    }

    /**
     * shareModel is non-null, so a null from a Java caller fails Kotlin's parameter check before
     * delegation, while a null activity is passed on.
     */
    override fun share(activity: Activity?, shareModel: TTShareModel): Int {
        return ServiceManager.getService(IShareService::class.java).share(activity, shareModel)
    }

    override fun isDouYinInstall(activity: Activity?): Int {
        return ServiceManager.getService(IShareService::class.java).isDouYinInstall(activity)
    }

}
