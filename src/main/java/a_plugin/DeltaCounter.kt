/*
 * A mutable counter that starts at zero and can change after construction.
 */
package a_plugin

data class DeltaCounter(
    var count: Int = 0,
)
