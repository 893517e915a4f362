/*
 * Sealed base for named items, each able to return a copy.
 */
package a_plugin

sealed class LabeledItem(val name: String) {
    abstract fun copyItem(): LabeledItem
}
