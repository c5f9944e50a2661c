// Stand-in for the host SDK screen-record module's API.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

import android.content.Context;

import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.Video;

import java.util.List;

public interface IScreenRecordService {
    void onLifecycle(Context context, String lifecycle);

    boolean isSupportRecord();

    boolean isRecording();

    void setRecordStrategyType(RecordStrategyType strategyType, RecordCallback<Boolean> callback);

    RecordStrategyType getRecordStrategyType();

    void setRecordParams(RecordParam param, RecordCallback<Boolean> callback);

    void startRecord(RecordCallback<RecordResult> callback);

    void saveRecord(RecordResult result, RecordCallback<Video> callback);

    void stopRecord(RecordCallback<Boolean> callback);

    void getRecordVideos(RecordCallback<List<Video>> callback);

    void deleteVideo(Video video, RecordCallback<Boolean> callback);

    void showRecordBubble(RecordCallback<Boolean> callback);

    void showRecordBubbleV2(RecordCallback<RecordResult> callback);

    void hideRecordBubble(RecordCallback<Boolean> callback);

    boolean isBubbleShown();

    long getRecordDuration();
}
