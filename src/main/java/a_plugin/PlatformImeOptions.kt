/*
 * Wraps an optional private IME options string with value semantics: instances are equal when
 * their strings match, and null hashes to 0.
 */
package a_plugin

class PlatformImeOptions(val privateImeOptions: String? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformImeOptions) return false
        return privateImeOptions == other.privateImeOptions
    }

    override fun hashCode(): Int = privateImeOptions?.hashCode() ?: 0

    override fun toString(): String = "PlatformImeOptions(privateImeOptions=$privateImeOptions)"
}
