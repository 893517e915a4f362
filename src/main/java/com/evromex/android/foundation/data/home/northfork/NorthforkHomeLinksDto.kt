package com.evromex.android.foundation.data.home.northfork

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * The link to order a recipe's ingredients through the Northfork service; null when absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NorthforkHomeLinksDto(
    @Json2(name = "north-fork:order-ingredients-northfork")
    val orderIngredientsNorthfork: LinkDto?,
) : ScsDto()
