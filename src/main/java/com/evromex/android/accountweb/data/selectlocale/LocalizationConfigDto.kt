/*
 * Top-level locale configuration: the list of markets read from the required "markets" key.
 */
package com.evromex.android.accountweb.data.selectlocale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class LocalizationConfigDto(
    @field:Json(name = "markets") val markets: List<MarketDto>
)
