/*
 * Gives an item's order against a fixed key through compareValues, where null sorts first.
 */
package a_plugin

internal class ValueComparator2(private val key : Comparable<*>?) : (SortItems.Item<*>) -> Int {
  override fun invoke(item: SortItems.Item<*>) = compareValues(item.sortValue, key)
}
