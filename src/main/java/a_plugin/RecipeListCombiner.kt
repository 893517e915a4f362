/*
 * Passes three lists to CollectionDataResult in the order saved, created, bookmarks, so callers
 * must supply the lists in that order.
 */
package a_plugin

object RecipeListCombiner : ApplyFunction3<List<*>,
        List<*>, List<*>, CollectionResult.CollectionDataResult> {
    override fun apply(
        saved: List<*>,
        created: List<*>,
        bookmarks: List<*>,
    ): CollectionResult.CollectionDataResult {
        return CollectionResult.CollectionDataResult(
            saved,
            created,
            bookmarks,
        )
    }
}
