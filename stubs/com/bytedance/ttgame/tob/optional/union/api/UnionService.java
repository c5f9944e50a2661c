// Stand-in for the host SDK union module: sign-in, pay and cloud game are not rebuilt. Nobody is
// ever logged in or verified, account calls do nothing, no cloud value is set, and every pay
// answers unpaid through the failure callback.
package com.bytedance.ttgame.tob.optional.union.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.tob.optional.union.api.account.GameLoginInfo;
import com.bytedance.ttgame.tob.optional.union.api.account.IAccountCallback;
import com.bytedance.ttgame.tob.optional.union.api.account.ICloudGameTokenCallback;
import com.bytedance.ttgame.tob.optional.union.api.account.IGameLoginCodeGenDelegate;
import com.bytedance.ttgame.tob.optional.union.api.account.ILogoutCallback;
import com.bytedance.ttgame.tob.optional.union.api.account.ISwitchCallback;
import com.bytedance.ttgame.tob.optional.union.api.account.UserInfoResult;
import com.bytedance.ttgame.tob.optional.union.api.pay.IPayCallback;
import com.bytedance.ttgame.tob.optional.union.api.pay.PayInfo;
import com.bytedance.ttgame.tob.optional.union.api.pay.PayResult;
import com.bytedance.ttgame.tob.optional.union.api.pay.PaySuccessListener;

public class UnionService implements IUnionService {
    private static final int UNPAID = -1;
    private final IDataReporter dataReporter = new IDataReporter() {
    };

    @Override
    public void onLifecycle(Context context, String lifecycle) {
    }

    @Override
    public <T> T getCloudValueByName(String name, Class<T> clazz) {
        return null;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void login(Activity context, IAccountCallback<UserInfoResult> callback) {
    }

    @Override
    public void switchLogin(Activity context, ISwitchCallback<UserInfoResult> callback) {
    }

    @Override
    public void logout(Activity context, IAccountCallback<UserInfoResult> callback) {
    }

    @Override
    public void setLogoutCallback(ILogoutCallback callback) {
    }

    @Override
    public void realNameVerify(Activity context, int realNameType, IAccountCallback<UserInfoResult> callback) {
    }

    @Override
    public boolean isVerify() {
        return false;
    }

    @Override
    public int getAgeType() {
        return 0;
    }

    @Override
    public void notifyAccountForbidden() {
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, IPayCallback<PayResult> callback) {
        if (callback != null) {
            callback.onFailed(new PayResult(UNPAID, "unpaid"));
        }
    }

    @Override
    public void setPaySuccessListener(PaySuccessListener listener) {
    }

    @Override
    public void showFloatingSphere(Activity activity) {
    }

    @Override
    public IDataReporter getDataReporter() {
        return dataReporter;
    }

    @Override
    public void requestCloudGameToken(ICloudGameTokenCallback callback) {
    }

    @Override
    public void loginByGameAccount(Activity context, GameLoginInfo gameLoginInfo,
                                   IGameLoginCodeGenDelegate genCodeDelegate, IAccountCallback<UserInfoResult> callback) {
    }

    @Override
    public void logoutByGameAccount(Activity context, IAccountCallback<UserInfoResult> callback) {
    }

    @Override
    public String getRiskControlInfo() {
        return "";
    }

    @Override
    public boolean isRunningCloud() {
        return false;
    }

    @Override
    public void exitCloud() {
    }

    @Override
    public String getCpExtra() {
        return "";
    }
}
