/*
 * Identifies an item by key alone: equals, hashCode and toString use only key, so items with equal
 * keys but different titles compare equal.
 */
package a_plugin

class ItemKey(
    val key: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val category: String,
    action1: String,
    action2: String
) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is ItemKey && other.key == key)
    }
    override fun hashCode(): Int = key.hashCode()
    override fun toString(): String = key
}
