/*
 * Holds one collection's id, title, recipe count, market and optional image URL; toString prints
 * them under the label InCollections.
 */
package a_plugin

data class CollectionSummary(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val recipesCount: Int,
    @JvmField val market: String,
    @JvmField val imageUrl: String? = null,
) {
    override fun toString(): String =
        "InCollections(id=$id, title=$title, recipesCount=$recipesCount, market=$market, imageUrl=$imageUrl)"
}
