package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Only name is required, while quantity and unit may be missing or null in the JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
data class WhiskItemDto(
    @Json2(name = "name") val name: String,
    @Json2(name = "quantity") val quantity: Double?,
    @Json2(name = "unit") val unit: String?,
)
