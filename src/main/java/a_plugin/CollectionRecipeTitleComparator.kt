/*
 * Lowercases both titles before comparing them, so two titles that differ only in letter case
 * compare as equal and may keep either order when sorted.
 */
package a_plugin

/**
 * Compares [CollectionRecipe] objects by [CollectionRecipe.title].
 * Case insensitive.
 */
internal class CollectionRecipeTitleComparator : Comparator<CollectionRecipe> {

    override fun compare(
        o1: CollectionRecipe,
        o2: CollectionRecipe
    ): Int {
        val name1 = o1.title.lowercase()
        val name2 = o2.title.lowercase()

        return compareValues(name1, name2)
    }
}
