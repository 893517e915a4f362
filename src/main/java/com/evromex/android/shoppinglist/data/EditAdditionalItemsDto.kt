package com.evromex.android.shoppinglist.data

import a_plugin.Json
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Wire key "additionalItems" differs from the property name; the list is non-null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class EditAdditionalItemsDto(
    @field:Json(name = "additionalItems")
    val items: List<EditAdditionalItemDto>,
)
