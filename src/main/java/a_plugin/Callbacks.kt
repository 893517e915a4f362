/*
 * Holds an optional close callback, null by default, taking one untyped argument.
 */
package a_plugin

data class Callbacks(
    val onClose: ((Any?) -> Unit)? = null,
)
