/*
 * A page tracking event with an optional name and parameters, read by Moshi.
 */
package com.evromex.android.foundation.presentation.webview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsBridgeTrackingEventDto(
    val eventName: String?,
    val params: Map<String, Any?>?
)
