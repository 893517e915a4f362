/*
 * A single shared divider row for the shopping list, compared by type and given a constant hash,
 * so every DividerItem is equal to every other.
 */
package a_plugin

class DividerItem private constructor() : ShoppingListRow() {
    companion object {
        @JvmField
        val instance = DividerItem()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DividerItem) return false
        return true
    }

    override fun hashCode(): Int {
        return -115722846
    }

    override fun toString(): String {
        return "Divider"
    }
}
