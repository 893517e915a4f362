package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The Kotlin property itemValues is written as the JSON key "itemsValue".
 */
@Keep
@JsonClass(generateAdapter = true)
data class AddAdditionalItemDto(
    @Json2(name = "itemsValue")
    val itemValues: List<String>
)
