/*
 * Stateless listener that ignores its payload and triggers CheckManager's prepare-success
 * handling.
 */
package com.bytedance.ttgame.tob.optional.devtools.impl

import gbsdk.optional.devtools.CheckManager

object PrepareSuccessCallback:Function1<Any, Unit>{
    override fun invoke(dataMap: Any) {
         CheckManager.instance.onPrepareSuccess()
    }
}
