package com.evromex.android.accountweb.data.selectlocale

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * The properties code, languages and market read marketCode, allowedUILanguages and mainDomain;
 * all five keys are required.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MarketDto(
    @field:Json2(name = "marketCode") val code: String,
    @field:Json2(name = "allowedUILanguages") val languages: List<String>,
    @field:Json2(name = "countries") val countries: List<CountryDto>,
    @field:Json2(name = "mainDomain") val market: String,
    @field:Json2(name = "awsRegion") val awsRegion: String
)
