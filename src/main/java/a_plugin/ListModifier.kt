/*
 * Edits a list at idx: pos 0 inserts dto, cast to PriorityValidator, shifting later items; any
 * other pos replaces the item.
 */
package a_plugin

private class ListModifier(
    private val pos: Int,
    private val idx: Int,
    private val dto: Any
) : (ArrayList<Any>) -> Any {
    override fun invoke(p1: ArrayList<Any>): Any {
        return when (pos) {
            0 -> p1.add(idx, dto as PriorityValidator)
            else -> p1.set(idx, dto)
        }
    }
}
