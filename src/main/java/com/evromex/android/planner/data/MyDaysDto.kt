package com.evromex.android.planner.data

import a_plugin.Json2
import a_plugin.JsonClass2
import androidx.annotation.Keep

/**
 * The "myDays" name must match the options string in MyDaysDtoJsonAdapter.
 */
@JsonClass2(generateAdapter = true)
@Keep
data class MyDaysDto(
    @Json2(name = "myDays") val myDays: List<MyDayDto>?
)
