// Stand-in for the host SDK union module's pay order.
package com.bytedance.ttgame.tob.optional.union.api.pay;

public class PayInfo {
}
