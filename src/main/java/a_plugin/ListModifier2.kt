package a_plugin

class ListModifier2(
    val value: Any?,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Mode 0 removes the first equal element and returns whether one was found; other
            // modes ignore p1 and return value.
            0 -> (p1 as ArrayList<Any?>).remove(value)
            else -> value
        }
    }
}
