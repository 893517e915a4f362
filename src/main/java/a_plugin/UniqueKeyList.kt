/*
 * Builds a list of items keyed by uniqueKey, rejecting duplicate keys at construction, and
 * compares lists by item order and content.
 */
package a_plugin

class UniqueKeyList(vararg items: KeyedItem) {
    val items: ArrayList<KeyedItem> = items
        .groupBy { it.uniqueKey }
        .map { (key, uniqueItems) ->
            require(uniqueItems.size == 1) {
                "'$key' must be unique. Actual [ [${uniqueItems.joinToString()}]"
            }
            uniqueItems.first()
        }
        .let(::ArrayList)

    override fun equals(other: Any?): Boolean {
        return other is UniqueKeyList && other.items == items || this === other
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
