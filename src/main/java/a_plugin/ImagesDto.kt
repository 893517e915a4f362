/*
 * Serializable image links in three aspect ratios, each optional and defaulting to null.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class ImagesDto(
    val square: String? = null,
    val landscape: String? = null,
    val portrait: String? = null,
)
