/*
 * A recipe row's display values with value-based equality, hashing and text written out by hand,
 * the way a data class would generate them. All nine fields are compared, hashed and printed.
 */
package a_plugin

class MyRecipeRowUIState(
    val id: String,
    val listType: ItemType,
    val title: String,
    val itemCount: Int,
    val imageUrls: List<String>,
    val collectionImageUrls: List<String>,
    val isDownloadIndicatorVisible: Boolean,
    val isDownloaded: Boolean,
    val offlineAvailable: Boolean
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, subclasses included, is unequal.
        if (other !is MyRecipeRowUIState
        ) return false

        if (id != other.id) return false
        if (listType != other.listType) return false
        if (title != other.title) return false
        if (itemCount != other.itemCount) return false
        // List equality compares elements in order, so the same URLs in a different order make the
        // rows unequal.
        if (imageUrls != other.imageUrls) return false
        if (collectionImageUrls != other.collectionImageUrls) return false
        if (isDownloadIndicatorVisible != other.isDownloadIndicatorVisible) return false
        if (isDownloaded != other.isDownloaded) return false
        if (offlineAvailable != other.offlineAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same nine fields equals compares, so equal rows always have equal hashes.
        var result = id.hashCode()
        result = 31 * result + listType.hashCode()
        result = 31 * result + title.hashCode()
        // The Int count is used directly as its own hash.
        result = 31 * result + itemCount
        result = 31 * result + imageUrls.hashCode()
        result = 31 * result + collectionImageUrls.hashCode()
        result = 31 * result + isDownloadIndicatorVisible.hashCode()
        result = 31 * result + isDownloaded.hashCode()
        result = 31 * result + offlineAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyRecipeRowUIState(" +
                "id=$id, " +
                "listType=$listType, " +
                "title=$title, " +
                "itemCount=$itemCount, " +
                "imageUrls=$imageUrls, " +
                "collectionImageUrls=$collectionImageUrls, " +
                "isDownloadIndicatorVisible=$isDownloadIndicatorVisible, " +
                "isDownloaded=$isDownloaded, " +
                "offlineAvailable=$offlineAvailable)"
    }
}
