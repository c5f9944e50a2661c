// Stand-in for the host SDK screen-record module's saved video.
package com.bytedance.ttgame.tob.optional.screenrecord.api.model;

public class Video {
    public final long duration;

    public Video(long duration) {
        this.duration = duration;
    }
}
