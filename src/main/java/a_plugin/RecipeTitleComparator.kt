package a_plugin

/**
 * Every item passed in must be a RecipeItem, or the cast throws ClassCastException.
 */
class RecipeTitleComparator : Comparator<ContentListItem> {

    override fun compare(first: ContentListItem, second: ContentListItem) =
        compareValues((first as ContentListItem.RecipeItem).title, (second as ContentListItem.RecipeItem).title)
}
