/*
 * AbstractDefaults subclass with no members of its own, shared through EMPTY.
 */
package a_plugin

class EmptyTextStyle : AbstractDefaults() {
    companion object {
        val EMPTY = EmptyTextStyle()
    }

}
