// Stand-in for the host SDK screen-record module's record parameters.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

public class RecordParam {
}
