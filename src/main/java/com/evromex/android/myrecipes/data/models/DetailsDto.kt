package com.evromex.android.myrecipes.data.models

import a_plugin.JsonClass
import a_plugin.Json2

import androidx.annotation.Keep

import java.util.Date

/**
 * timestamp is nullable, so an absent or JSON null key yields null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DetailsDto(
    @Json2(name = "timestamp") val timestamp: Date?
)
