/*
 * Serializable image reference pairing a URL with its alternative text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto (
    val url: String,
    val altText: String
)
