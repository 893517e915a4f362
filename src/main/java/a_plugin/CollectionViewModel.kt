/*
 * Holds display state for one collection entry, with separate sort keys; only the
 * download-indicator flag can be reassigned after construction.
 */
package a_plugin

import java.util.Date

data class CollectionViewModel(
    val id: String,
    val listType: ListType,
    val title: String,
    val author: String,
    val imageUrls: List<String>,
    val offlineAvailable: Boolean,
    val isDownloaded: Boolean,
    var isDownloadIndicatorVisible: Boolean = false,
    val sortDate: Date,
    val sortTitle: String,
    val isSelected: Boolean? = false,
    val items: List<ContentListItem>,
    val recipeDownloadEnabled: Boolean
)
