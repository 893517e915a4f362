/*
 * Moshi shape of a notification-center entry read from JSON. Every field is nullable, so any key
 * may be absent or null, and the property image maps to the key "image-uri".
 */
package com.evromex.android.foundation.data.notificationcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class NotificationCenterItemDto(
    @property:Json(name = "id")
    val id: String?,
    @property:Json(name = "title")
    val title: String?,
    @property:Json(name = "message")
    val message: String?,
    @property:Json(name = "link")
    val link: String?,
    @property:Json(name = "topic")
    val topic: String?,
    @property:Json(name = "image-uri")
    val image: String?,
    @property:Json(name = "lifespanInSeconds")
    val lifespanInSeconds: Long?,
)
