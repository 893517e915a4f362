/*
 * Wraps a two-argument function; the private constructor limits construction to code inside the
 * class.
 */
package a_plugin

abstract class Function2Holder private constructor(val block: Function2<*, *, *>) {
    companion object Defaults
}
