// Stand-in for the host SDK union module's pay answer.
package com.bytedance.ttgame.tob.optional.union.api.pay;

public class PayResult {
    private final int code;
    private final String message;

    public PayResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
