/*
 * Moshi-read error body whose only, required field is a code string.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OrderIngredientsErrorResponse(
    @Json(name = "code")
        val code: String
)
