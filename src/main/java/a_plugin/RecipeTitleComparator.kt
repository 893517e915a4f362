package a_plugin

/**
 * Every item passed in must be a ContentListItem.Recipe, or the cast throws ClassCastException.
 */
class RecipeTitleComparator : Comparator<ContentListItem> {

    override fun compare(first: ContentListItem, second: ContentListItem) =
        compareValues((first as ContentListItem.Recipe).title, (second as ContentListItem.Recipe).title)
}
