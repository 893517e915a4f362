package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The JSON key "data" maps to additionalItems. Each element is parsed as an AdditionalItemDto.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AddAdditionalItemResponseDto(
    @Json2(name = "data")
    val additionalItems: List<AdditionalItemDto>
)
