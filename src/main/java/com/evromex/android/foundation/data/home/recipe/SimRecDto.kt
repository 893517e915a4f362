package com.evromex.android.foundation.data.home.recipe

import a_plugin.n56
import a_plugin.q56

import io.realm.internal.Keep

/**
 * Every field is nullable, so a key missing from the JSON leaves it null.
 */
@Keep
@q56(generateAdapter = true)
data class SimRecDto(
    @n56(name = "id") val id: String?,
    @n56(name = "title") val title: String?,
    @n56(name = "imageSquare") val imageSquare: String?,
    @n56(name = "averageRating") val averageRating: Float?,
    @n56(name = "numRating") val numRating: Int?,
    @n56(name = "totalTime") val totalTime: Int?
)
