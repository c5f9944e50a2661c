// Stand-in for the host SDK union module's pay callback.
package com.bytedance.ttgame.tob.optional.union.api.pay;

public interface IPayCallback<T> {
    void onFailed(T result);
}
