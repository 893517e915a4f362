/*
 * Serializable image data with an optional alt text and URL, each null when absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    val altText: String? = null,
    val url: String? = null,
)
