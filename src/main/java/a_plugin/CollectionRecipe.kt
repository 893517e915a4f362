package a_plugin

import java.util.Date

/**
 * A recipe collection: its recipes in order, with the collection's own details. Realm stores it as
 * CollectionDb (the list type by enum name).
 */
class CollectionRecipe(
    val id: String,
    val listType: CollectionListType,
    val title: String,
    val author: String,
    val imageUrl: String?,
    val offlineAvailable: Boolean,
    val created: Date,
) : ArrayList<Recipe>() {

    companion object {
        /** The same collection details with another offline flag, without the recipes. */
        fun copy(collection: CollectionRecipe, offlineAvailable: Boolean): CollectionRecipe =
            CollectionRecipe(
                collection.id,
                collection.listType,
                collection.title,
                collection.author,
                collection.imageUrl,
                offlineAvailable,
                collection.created,
            )
    }
}
