/*
 * Moshi-read response that carries a single required landingUrl string.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OrderIngredientsResponseDto(
    @Json(name = "landingUrl")
        val landingUrl: String
)
