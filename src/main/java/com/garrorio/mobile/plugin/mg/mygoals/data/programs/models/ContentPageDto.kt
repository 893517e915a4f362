/*
 * Holds one page's title, optional subtitle and image, and status, with the description kept as
 * undecoded JSON.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Polymorphic decoding picks this subtype when the discriminator value is "ContentPage".
 */
@Serializable
@SerialName("ContentPage")
data class ContentPageDto (
    override val id: String,
    val title: String,
    val subtitle: String? = null,
    val description: JsonObject,
    val image: ImageDto? = null,
    val status: PageStatusDto
) : IndividualPageDto()
