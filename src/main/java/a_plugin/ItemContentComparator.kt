/*
 * Decides whether two shopping-list item states show the same content by comparing checked,
 * timestamp, name, note and constraints.
 */
package a_plugin

class ItemContentComparator() : Converter<ShoppingListItemState> {
    override fun areContentsTheSame(value: Any?, other: Any?): Boolean {
        // A non-null argument of another type throws ClassCastException here.
        val valueItem = value as ShoppingListItemState?
        val otherItem = other as ShoppingListItemState?

        if (valueItem == null || otherItem == null) {
            // Two nulls count as the same content; one null never does.
            return (valueItem == null && otherItem == null)
        }

        return (valueItem.checked == otherItem.checked &&
                valueItem.timestamp == otherItem.timestamp &&
                valueItem.name == otherItem.name &&
                valueItem.note == otherItem.note &&
                Constraints.matches(valueItem.constraints, otherItem.constraints))
    }
}
