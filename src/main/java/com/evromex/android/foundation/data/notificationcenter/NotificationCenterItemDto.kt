package com.evromex.android.foundation.data.notificationcenter

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Every field is nullable, so objects missing any of them still parse; image maps from the JSON
 * name image-uri.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NotificationCenterItemDto(
    @property:Json2(name = "id")
    val id: String?,
    @property:Json2(name = "title")
    val title: String?,
    @property:Json2(name = "message")
    val message: String?,
    @property:Json2(name = "link")
    val link: String?,
    @property:Json2(name = "topic")
    val topic: String?,
    @property:Json2(name = "image-uri")
    val image: String?,
    @property:Json2(name = "lifespanInSeconds")
    val lifespanInSeconds: Long?,
)
