/*
 * Adds nothing to BaseDefaultsParent; DEFAULT is one shared instance.
 */
package a_plugin

class NoOpDefaults : BaseDefaultsParent() {
    companion object {
        @JvmField
        val DEFAULT = NoOpDefaults()
    }
}
