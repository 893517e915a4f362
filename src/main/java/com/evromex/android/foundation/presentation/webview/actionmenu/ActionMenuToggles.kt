/*
 * Holds five on/off switches that map one-to-one onto JSON keys of the same names, and each switch
 * is false when its key is absent.
 */
package com.evromex.android.foundation.presentation.webview.actionmenu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ActionMenuToggles(
    @Json(name = "tipsAndTricks") val tipsAndTricks: Boolean = false,
    @Json(name = "memory") val memory: Boolean = false,
    @Json(name = "openLastConversation") val openLastConversation: Boolean = false,
    @Json(name = "reportProblem") val reportProblem: Boolean = false,
    @Json(name = "deleteData") val deleteData: Boolean = false,
)
