/*
 * Holds an item's id, name, optional icon and ownership state.
 */
package a_plugin

data class AdditionalItem(
    val id: String,
    val icon: String?,
    val localId: String = "",
    val name: String,
    val isOwned: Boolean,
    val ownedTimestamp: Long?
)
