/*
 * Moshi model holding one optional timestamp, read from the JSON key timestamp.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import androidx.annotation.Keep

import java.util.Date

@Keep
@JsonClass(generateAdapter = true)
data class DetailsDto(
    @Json(name = "timestamp") val timestamp: Date?
)
