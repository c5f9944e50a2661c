// Stand-in for the host SDK screen-record module: no screen is captured; it keeps the recording
// state, start and stop times and an in-memory list of saved videos, and answers from them.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

import android.content.Context;
import android.os.Build;

import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.Video;

import java.util.ArrayList;
import java.util.List;

public class ScreenRecordService implements IScreenRecordService {
    private final List<Video> videos = new ArrayList<>();
    private RecordStrategyType strategyType;
    private RecordParam param;
    private RecordResult current;
    private boolean bubbleShown;

    @Override
    public void onLifecycle(Context context, String lifecycle) {
    }

    // Screen capture needs MediaProjection, from Android 5.0 on.
    @Override
    public boolean isSupportRecord() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public synchronized boolean isRecording() {
        return current != null && current.stopTime == 0;
    }

    @Override
    public synchronized void setRecordStrategyType(RecordStrategyType strategyType, RecordCallback<Boolean> callback) {
        this.strategyType = strategyType;
        answer(callback, true, null);
    }

    @Override
    public synchronized RecordStrategyType getRecordStrategyType() {
        return strategyType;
    }

    @Override
    public synchronized void setRecordParams(RecordParam param, RecordCallback<Boolean> callback) {
        this.param = param;
        answer(callback, param != null, "no record param");
    }

    @Override
    public synchronized void startRecord(RecordCallback<RecordResult> callback) {
        if (isRecording() || !isSupportRecord()) {
            answer(callback, null, "cannot start recording");
            return;
        }
        current = new RecordResult(System.currentTimeMillis());
        answer(callback, current, null);
    }

    @Override
    public synchronized void stopRecord(RecordCallback<Boolean> callback) {
        boolean recording = isRecording();
        if (recording) {
            current.stopTime = System.currentTimeMillis();
        }
        answer(callback, recording ? true : null, "not recording");
    }

    @Override
    public synchronized void saveRecord(RecordResult result, RecordCallback<Video> callback) {
        if (result == null || result.stopTime == 0) {
            answer(callback, null, "recording not stopped");
            return;
        }
        Video video = new Video(result.stopTime - result.startTime);
        videos.add(video);
        answer(callback, video, null);
    }

    @Override
    public synchronized void getRecordVideos(RecordCallback<List<Video>> callback) {
        answer(callback, new ArrayList<>(videos), null);
    }

    @Override
    public synchronized void deleteVideo(Video video, RecordCallback<Boolean> callback) {
        answer(callback, videos.remove(video) ? true : null, "no such video");
    }

    @Override
    public synchronized void showRecordBubble(RecordCallback<Boolean> callback) {
        bubbleShown = true;
        answer(callback, true, null);
    }

    // The bubble's record button starts a recording.
    @Override
    public synchronized void showRecordBubbleV2(RecordCallback<RecordResult> callback) {
        bubbleShown = true;
        startRecord(callback);
    }

    @Override
    public synchronized void hideRecordBubble(RecordCallback<Boolean> callback) {
        bubbleShown = false;
        answer(callback, true, null);
    }

    @Override
    public synchronized boolean isBubbleShown() {
        return bubbleShown;
    }

    @Override
    public synchronized long getRecordDuration() {
        if (current == null) {
            return 0;
        }
        return (isRecording() ? System.currentTimeMillis() : current.stopTime) - current.startTime;
    }

    // A null result answers the failure callback with the message.
    private static <T> void answer(RecordCallback<T> callback, T result, String failMessage) {
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFail(failMessage);
        }
    }
}
