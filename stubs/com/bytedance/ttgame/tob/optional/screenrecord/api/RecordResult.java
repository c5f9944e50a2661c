// Stand-in for the host SDK screen-record module's result of one recording.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

public class RecordResult {
    final long startTime;
    long stopTime;

    RecordResult(long startTime) {
        this.startTime = startTime;
    }
}
