package com.evromex.android.foundation.data.remotemonitoring

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * DTO carrying a recipe id.
 */
@Keep
internal data class RecipeIdDto(
    @Json(name = "recipeId") val recipeId: String,
)
