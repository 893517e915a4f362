package com.evromex.android.accountweb.data.selectlocale

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * An empty "markets" array is accepted; a null or absent one fails parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class LocalizationConfigDto(
    @field:Json2(name = "markets") val markets: List<MarketDto>
)
