/*
 * Holds two flags, set directly or copied from a DragChange kept in source.
 */
package a_plugin

class FlagSettings(
    val firstFlag: Boolean = false,
    val secondFlag: Boolean = false
) {
    var source: DragChange? = null

    constructor(source: DragChange) : this(source.firstFlag, source.secondFlag) {
        this.source = source
    }
}
