/*
 * Carries one item's local id, owned flag, name, ingredient id and optional owned time.
 */
package a_plugin

data class AdditionalItemModificationModel(
    val localId: String,
    val isOwned: Boolean,
    val name: String,
    val ingredientId: String,
    val ownedTimestamp: Long?,
)
