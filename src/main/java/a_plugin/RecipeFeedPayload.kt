/*
 * Serializable page of a recipe feed. When emittedAtUs is absent from decoded input, it defaults
 * to 0.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class RecipeFeedPayload(
    val topic: String,
    val feedId: String,
    val seq: Long,
    val page: Int,
    val totalPages: Int,
    val generatedAt: Long,
    val items: List<RecipeItem>,

    val emittedAtUs: Long = 0L,
)
