/*
 * Singleton state named Initializing; equality is by type and the hash is a fixed value.
 */
package a_plugin

internal object InitializingState : SealedState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is InitializingState
    }

    override fun hashCode(): Int = 750638056

    override fun toString() = "Initializing"
}
