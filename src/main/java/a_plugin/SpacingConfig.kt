/*
 * Pairs a count with a SpacingSpec; the companion's VERSION is the constant 1.
 */
package a_plugin

class SpacingConfig(val count: Int, val config: SpacingSpec) {
    companion object {
        const val VERSION: Int = 1
    }
}
