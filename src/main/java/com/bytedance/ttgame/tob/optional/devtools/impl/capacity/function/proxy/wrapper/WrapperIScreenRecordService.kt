/*
 * Implements the screen recording service as a stateless singleton that looks up the registered
 * implementation in ServiceManager on every call and passes each argument and callback to it
 * unchanged. Nothing is cached, so whichever implementation is registered at call time receives
 * the call. Every result, including each asynchronous callback, comes from that implementation
 * rather than from this object. Callers driving the record flow (set strategy or params, start,
 * stop, save) get no ordering checks here, since this object neither validates nor reorders any
 * step.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl.capacity.function.proxy.wrapper

import android.content.Context

import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.screenrecord.api.IScreenRecordService
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordResult
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.Video

/**
 * Forwards every call to the [IScreenRecordService] registered in [ServiceManager].
 */
object WrapperIScreenRecordService : IScreenRecordService {

    override fun onLifecycle(context: Context?, lifecycle: String?) {
        ServiceManager.getService(IScreenRecordService::class.java).onLifecycle(context, lifecycle)
    }

    override fun isSupportRecord(): Boolean {
        // The property syntax calls the delegate's isSupportRecord() getter, and no value is kept
        // here, so each call asks the delegate again.
        return ServiceManager.getService(IScreenRecordService::class.java).isSupportRecord
    }

    override fun isRecording(): Boolean {
        return ServiceManager.getService(IScreenRecordService::class.java).isRecording
    }

    override fun setRecordStrategyType(
        strategyType: RecordStrategyType?,
        callback: RecordCallback<Boolean>?
    ) {
        ServiceManager.getService(IScreenRecordService::class.java).setRecordStrategyType(
            strategyType,
            callback
        )
    }

    override fun getRecordStrategyType(): RecordStrategyType? {
        // The delegate's value is returned as is, so a null strategy type reaches the caller
        // unchanged.
        return ServiceManager.getService(IScreenRecordService::class.java).recordStrategyType
    }

    /**
     * param is declared non-null, so Kotlin rejects a null from a Java caller with an exception
     * before the delegate is looked up, while a null callback is passed through.
     */
    override fun setRecordParams(param: RecordParam, callback: RecordCallback<Boolean>?) {
        ServiceManager.getService(IScreenRecordService::class.java).setRecordParams(param, callback)
    }

    override fun startRecord(callback: RecordCallback<RecordResult>?) {
        ServiceManager.getService(IScreenRecordService::class.java).startRecord(callback)
    }

    override fun saveRecord(result: RecordResult, callback: RecordCallback<Video>?) {
        ServiceManager.getService(IScreenRecordService::class.java).saveRecord(result, callback)
    }

    override fun stopRecord(callback: RecordCallback<Boolean>?) {
        ServiceManager.getService(IScreenRecordService::class.java).stopRecord(callback)
    }

    /**
     * Unlike the other callbacks in this object, this one is non-null, so Kotlin's parameter check
     * throws on a null before any lookup happens.
     */
    override fun getRecordVideos(callback: RecordCallback<MutableList<Video>>) {
        ServiceManager.getService(IScreenRecordService::class.java).getRecordVideos(callback)
    }

    override fun deleteVideo(video: Video, callback: RecordCallback<Boolean>?) {
        ServiceManager.getService(IScreenRecordService::class.java).deleteVideo(video, callback)
    }

    override fun showRecordBubble(callback: RecordCallback<Boolean>?) {
        ServiceManager.getService(IScreenRecordService::class.java).showRecordBubble(callback)
    }

    override fun showRecordBubbleV2(callback: RecordCallback<RecordResult>?) {
        ServiceManager.getService(IScreenRecordService::class.java).showRecordBubbleV2(callback)
    }

    override fun hideRecordBubble(callback: RecordCallback<Boolean>?) {
        ServiceManager.getService(IScreenRecordService::class.java).hideRecordBubble(callback)
    }

    override fun isBubbleShown(): Boolean {
        return ServiceManager.getService(IScreenRecordService::class.java).isBubbleShown
    }

    override fun getRecordDuration(): Long {
        // Nothing is stored, so each call returns whatever the delegate reports at that moment.
        return ServiceManager.getService(IScreenRecordService::class.java).recordDuration
    }
}
