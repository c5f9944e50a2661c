// Stand-in for the host SDK union module's account data.
package com.bytedance.ttgame.tob.optional.union.api.account;

public class UserInfoResult {
}
