// Stand-in for the host SDK share module's share content.
package com.bytedance.ttgame.tob.optional.share.api;

public class TTShareModel {
}
