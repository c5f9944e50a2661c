// Stand-in for the host SDK union module's pay success listener.
package com.bytedance.ttgame.tob.optional.union.api.pay;

public interface PaySuccessListener {
}
