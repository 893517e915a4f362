/*
 * Compares old and new recipe row lists for list diffing. Rows count as the same item when they
 * are equal by their own equals, and their content fields are then compared with a content
 * comparator.
 */
package a_plugin

class RecipeDiffCallback(
    private val oldList: List<RecipeRow>,
    private val newList: List<RecipeRow>
) : ListDiffCallback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return ContentComparator.areEqual(oldList[oldItemPosition].content, newList[newItemPosition].content)
    }
}
