package com.evromex.android.foundation.data.home.northfork

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * The link to order a recipe's ingredients through the Northfork service; null when absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NorthforkHomeLinksDto(
    @Json(name = "north-fork:order-ingredients-northfork")
    val orderIngredientsNorthfork: LinkDto?,
) : ScsDto()
