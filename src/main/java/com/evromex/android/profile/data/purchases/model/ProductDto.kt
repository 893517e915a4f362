package com.evromex.android.profile.data.purchases.model

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Wire names differ from the Kotlin names for id (productId) and runtimeMonths. All four fields
 * are non-null, so each must be present.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ProductDto(
    @field:Json2(name = "productId") val id: String,
    @field:Json2(name = "runtimeMonths") val runtimeMonths: Int,
    @field:Json2(name = "title") val title: String,
    @field:Json2(name = "description") val description: String,
)
