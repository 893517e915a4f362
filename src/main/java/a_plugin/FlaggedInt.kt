/*
 * Pairs an immutable Int with a mutable enabled flag that starts false.
 */
package a_plugin

class FlaggedInt(val value: Int) : FlaggedValue {
    var enabled = false
}
