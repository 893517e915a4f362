/*
 * Exposes one shared DefaultHolderValue instance as a static field for Java callers.
 */
package a_plugin

abstract class DefaultHolder : HolderContract {
    companion object {
        @JvmField
        val DEFAULT_INSTANCE = DefaultHolderValue()
    }
}
