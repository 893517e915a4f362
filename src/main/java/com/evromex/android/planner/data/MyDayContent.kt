package com.evromex.android.planner.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Wraps the day under a content key; a missing content gives null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MyDayContent(
    @Json2(name = "content") val content: MyDayDto?
)
