/*
 * Holds a nullable list of day entries, read from and written under the JSON key myDays.
 */
package com.evromex.android.planner.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class MyDaysDto(
    @Json(name = "myDays") val myDays: List<MyDayDto>?
)
