// Stand-in for the host SDK screen-record module's strategy type.
package com.bytedance.ttgame.tob.optional.screenrecord.api.model;

public class RecordStrategyType {
}
