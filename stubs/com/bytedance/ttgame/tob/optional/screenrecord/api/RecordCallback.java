// Stand-in for the host SDK screen-record module's callback.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

public interface RecordCallback<T> {
    void onSuccess(T result);

    void onFail(String message);
}
