/*
 * Provides one shared instance of BaseDefaultsParent through a private constructor.
 */
package a_plugin

class DefaultSingleton private constructor() : BaseDefaultsParent() {
    companion object {
        @JvmField
        val instance = DefaultSingleton()
    }
}
