package a_plugin

/**
 * A singleton ImportResult for the enabled case, with a fixed hash and the text Enabled.
 */
object EnabledState : ImportResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EnabledState
    }

    override fun hashCode(): Int = 920545016

    override fun toString(): String = "Enabled"
}
