/*
 * Wraps the required JSON array seenRecipeIds; the key matches the property name directly.
 */
package com.evromex.android.foundation.data.recommender

import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecommendationNotificationStatusDto(
    val seenRecipeIds: List<String>,
)
