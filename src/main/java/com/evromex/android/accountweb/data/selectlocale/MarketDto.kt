/*
 * One market entry. Three Kotlin names differ from their JSON keys: code is "marketCode",
 * languages is "allowedUILanguages" and market is "mainDomain".
 */
package com.evromex.android.accountweb.data.selectlocale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class MarketDto(
    @field:Json(name = "marketCode") val code: String,
    @field:Json(name = "allowedUILanguages") val languages: List<String>,
    @field:Json(name = "countries") val countries: List<CountryDto>,
    @field:Json(name = "mainDomain") val market: String,
    @field:Json(name = "awsRegion") val awsRegion: String
)
