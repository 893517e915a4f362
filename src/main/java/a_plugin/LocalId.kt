/*
 * Wraps a String as a LocalId without adding an object.
 */
package a_plugin

@kotlin.jvm.JvmInline
value class LocalId(val value: String) {
    override fun toString(): String {
        return "LocalId(value=$value)"
    }
}
