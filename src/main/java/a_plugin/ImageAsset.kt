package a_plugin

import kotlinx.serialization.Serializable

/** A planned recipe's picture, as the planning server sends it. */
@Serializable
data class ImageAsset(val square: String? = null)
