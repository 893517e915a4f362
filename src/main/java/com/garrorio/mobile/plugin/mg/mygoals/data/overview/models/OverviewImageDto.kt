/*
 * Decodes an image's url and alt text from JSON, with each set to null when its key is absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OverviewImageDto(
    @SerialName("altText") val altText: String? = null,
    @SerialName("url") val url: String? = null
)
