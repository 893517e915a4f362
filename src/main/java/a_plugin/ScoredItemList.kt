/*
 * Stores items alongside a parallel float array of their scores, indexed by insertion position.
 */
package a_plugin

internal class ScoredItemList {
    val items = ArrayList<ScoredItem>()
    private var values: FloatArray = FloatArray(5) { Float.NaN }

    fun add(item: ScoredItem, score: Float) {
        items.add(item)
        if (values.size < items.size) {
            // Adding a sixth item grows the array from five slots to eight.
            values = values.copyOf(items.size + 2)
        }
        values[items.size - 1] = score
    }
}
