// Stand-in for the host SDK union module's account callback type.
package com.bytedance.ttgame.tob.optional.union.api.account;

public interface ISwitchCallback<T> {
}
