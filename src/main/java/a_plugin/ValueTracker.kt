/*
 * Captures source.value at creation; hasChanged compares it, and every ancestor's value, by
 * identity.
 */
package a_plugin

class ValueTracker(val source: StateDelegate, val parent: ValueTracker? = null) {
    val snapshot: Any? = source.value

    fun hasChanged(): Boolean =
        source.value !== snapshot || parent?.hasChanged() == true
}
