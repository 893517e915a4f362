/*
 * Immutable row model for a collection list, labeled by its id, whose copyItem returns a copy of
 * itself.
 */
package a_plugin

import java.util.Date

data class CollectionListViewModel(
    val id: String,
    val listType: ListType,
    val title: String,
    val imageUrls: List<String>,
    val offlineAvailable: Boolean,
    val isDownloaded: Boolean,
    val isDownloadIndicatorVisible: Boolean = false,
    val sortDate: Date,
    val sortTitle: String,
    val isSelected: Boolean? = false,
    val recipeItemCount: Int,
    val collectionImageUrls: List<String> = emptyList(),
) : LabeledItem(
    name = id
) {
    /**
     * The data class copy() copies every field, so the copy equals the original until a field is
     * changed.
     */
    override fun copyItem(): LabeledItem = copy()
}
