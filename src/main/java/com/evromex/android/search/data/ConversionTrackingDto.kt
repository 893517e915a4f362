/*
 * Holds five required strings describing one conversion tracking event, exchanged as JSON through
 * Moshi.
 */
package com.evromex.android.search.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversionTrackingDto(
    val queryId: String,
    val userId: String,
    val indexName: String,
    val recipeId: String,
    val eventName: String
)
