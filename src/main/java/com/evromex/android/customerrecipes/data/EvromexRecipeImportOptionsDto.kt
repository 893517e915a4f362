/*
 * JSON import options with one optional scalable flag, null when absent or null.
 */
package com.evromex.android.customerrecipes.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EvromexRecipeImportOptionsDto(
    @field:Json(name = "scalable") val scalable: Boolean?
)
