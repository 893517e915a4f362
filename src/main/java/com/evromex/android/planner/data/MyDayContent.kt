/*
 * Wraps one optional MyDayDto under the JSON key content.
 */
package com.evromex.android.planner.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class MyDayContent(
    @Json(name = "content") val content: MyDayDto?
)
