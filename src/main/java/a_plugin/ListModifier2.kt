package a_plugin

class ListModifier2(
    val value: Any?,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(list: Any?): Any? {
        return when (mode) {
            // Mode 0 removes the first equal element and returns whether one was found; other
            // modes ignore list and return value.
            0 -> (list as ArrayList<Any?>).remove(value)
            else -> value
        }
    }
}
