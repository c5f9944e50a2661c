/*
 * Implements the union service, which covers login, real-name checks, payment, cloud values and
 * cloud-game state, as a singleton that resolves the registered IUnionService through
 * ServiceManager on every call and forwards arguments unchanged. No state is held here, so
 * listener registrations such as the logout callback or the pay success listener end up only in
 * the delegate, and every later callback comes from it. The lookup happens per call, so a
 * replacement registered in ServiceManager takes effect on the next call without any change to
 * this object.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.capacity.function.proxy.wrapper

import android.app.Activity
import android.content.Context

import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.union.api.IDataReporter
import com.bytedance.ttgame.tob.optional.union.api.IUnionService
import com.bytedance.ttgame.tob.optional.union.api.account.GameLoginInfo
import com.bytedance.ttgame.tob.optional.union.api.account.IAccountCallback
import com.bytedance.ttgame.tob.optional.union.api.account.ICloudGameTokenCallback
import com.bytedance.ttgame.tob.optional.union.api.account.IGameLoginCodeGenDelegate
import com.bytedance.ttgame.tob.optional.union.api.account.ILogoutCallback
import com.bytedance.ttgame.tob.optional.union.api.account.ISwitchCallback
import com.bytedance.ttgame.tob.optional.union.api.account.UserInfoResult
import com.bytedance.ttgame.tob.optional.union.api.pay.IPayCallback
import com.bytedance.ttgame.tob.optional.union.api.pay.PayInfo
import com.bytedance.ttgame.tob.optional.union.api.pay.PayResult
import com.bytedance.ttgame.tob.optional.union.api.pay.PaySuccessListener

/**
 * Forwards every call to the [IUnionService] registered in [ServiceManager].
 */
object WrapperIUnionService : IUnionService {

    override fun onLifecycle(context: Context?, lifecycle: String?) {
        ServiceManager.getService(IUnionService::class.java).onLifecycle(context, lifecycle)
    }

    /**
     * The type parameter is carried only by clazz, and this method does no cast of its own, so
     * whether the result matches T rests on the delegate's handling of clazz.
     */
    override fun <T : Any?> getCloudValueByName(name: String?, clazz: Class<T>?): T? {
        return ServiceManager.getService(IUnionService::class.java).getCloudValueByName(name, clazz)
    }

    override fun isLogin(): Boolean {
        // The property syntax here invokes the delegate's isLogin() getter, so the login state is
        // read fresh on each call.
        return ServiceManager.getService(IUnionService::class.java).isLogin
    }

    override fun login(context: Activity?, callback: IAccountCallback<UserInfoResult?>?) {
        ServiceManager.getService(IUnionService::class.java).login(context, callback)
    }

    override fun switchLogin(context: Activity?, callback: ISwitchCallback<UserInfoResult?>?) {
        ServiceManager.getService(IUnionService::class.java).switchLogin(context, callback)
    }

    override fun logout(context: Activity?, callback: IAccountCallback<UserInfoResult?>?) {
        ServiceManager.getService(IUnionService::class.java).logout(context, callback)
    }

    override fun setLogoutCallback(callback: ILogoutCallback?) {
        ServiceManager.getService(IUnionService::class.java).setLogoutCallback(callback)
    }

    /**
     * realNameType is forwarded without any range check, so any Int the caller passes reaches the
     * delegate.
     */
    override fun realNameVerify(
        context: Activity?,
        realNameType: Int,
        callback: IAccountCallback<UserInfoResult?>?
    ) {
        ServiceManager.getService(IUnionService::class.java).realNameVerify(
            context,
            realNameType,
            callback
        )
    }

    override fun isVerify(): Boolean {
        return ServiceManager.getService(IUnionService::class.java).isVerify
    }

    override fun getAgeType(): Int {
        return ServiceManager.getService(IUnionService::class.java).ageType
    }

    override fun notifyAccountForbidden() {
        ServiceManager.getService(IUnionService::class.java).notifyAccountForbidden()
    }

    override fun pay(activity: Activity?, payInfo: PayInfo?, callback: IPayCallback<PayResult?>?) {
        ServiceManager.getService(IUnionService::class.java).pay(activity, payInfo, callback)
    }

    override fun setPaySuccessListener(listener: PaySuccessListener?) {
        ServiceManager.getService(IUnionService::class.java).setPaySuccessListener(listener)
    }

    override fun showFloatingSphere(activity: Activity?) {
        ServiceManager.getService(IUnionService::class.java).showFloatingSphere(activity)
    }

    /**
     * The return type is non-null while the delegate's getter is read as a platform type, so
     * Kotlin checks the value here and throws if the delegate returns null.
     */
    override fun getDataReporter(): IDataReporter {
        return ServiceManager.getService(IUnionService::class.java).dataReporter
    }

    override fun requestCloudGameToken(callback: ICloudGameTokenCallback) {
        ServiceManager.getService(IUnionService::class.java).requestCloudGameToken(callback)
    }

    /**
     * All four parameters are non-null, so a Java caller passing null for any of them fails
     * Kotlin's parameter check before the service is looked up.
     */
    override fun loginByGameAccount(
        context: Activity,
        gameLoginInfo: GameLoginInfo,
        genCodeDelegate: IGameLoginCodeGenDelegate,
        callback: IAccountCallback<UserInfoResult?>
    ) {
        ServiceManager.getService(IUnionService::class.java).loginByGameAccount(
            context,
            gameLoginInfo,
            genCodeDelegate,
            callback
        )
    }

    override fun logoutByGameAccount(
        context: Activity,
        callback: IAccountCallback<UserInfoResult?>
    ) {
        ServiceManager.getService(IUnionService::class.java).logoutByGameAccount(context, callback)
    }

    /**
     * As with getDataReporter, a null String from the delegate fails Kotlin's non-null check here
     * instead of reaching the caller, and getCpExtra below behaves the same way.
     */
    override fun getRiskControlInfo(): String {
        return ServiceManager.getService(IUnionService::class.java).riskControlInfo
    }

    override fun isRunningCloud(): Boolean {
        return ServiceManager.getService(IUnionService::class.java).isRunningCloud
    }

    override fun exitCloud() {
        ServiceManager.getService(IUnionService::class.java).exitCloud()
    }

    override fun getCpExtra(): String {
        return ServiceManager.getService(IUnionService::class.java).cpExtra
    }
}
