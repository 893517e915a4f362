/*
 * Moshi request body in which count is sent as a string, not a number.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ReduceRecipeCountRequestDto(
    @Json(name = "count")
        val count: String
)
