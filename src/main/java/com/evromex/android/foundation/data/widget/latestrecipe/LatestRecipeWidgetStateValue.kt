package com.evromex.android.foundation.data.widget.latestrecipe

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

/**
 * Data model for the latest recipe widget's state
 */
@Keep
@JsonClass(generateAdapter = true)
data class LatestRecipeWidgetStateValue(
    val widgetId: Int,
    val hasRecipes: Boolean,
    val amountOfRecipes: Int,
)
