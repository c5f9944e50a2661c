/*
 * The dev tools module's service API: started once by DevToolsEntranceProvider, it answers the
 * app-log encryption switch and takes custom error reports.
 */
package com.bytedance.ttgame.tob.optional.devtools.api

import android.content.Context

interface IDevToolsService {
    fun onCreate(context: Context?)

    fun appLogEncryptEnable(): Boolean

    fun postCustomError(customError: CustomErrorInfo)
}
