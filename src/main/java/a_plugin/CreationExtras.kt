/*
 * Keeps extras in an insertion-ordered map that subclasses read through get; equals, hashCode and
 * toString use only that map, so any two subclasses with equal entries are equal.
 */
package a_plugin

/**
 * Key/value storage of extras, compared by its contents.
 */
abstract class CreationExtras {
    companion object {
        const val NONE = 0

    }
    val extras : LinkedHashMap<ExtrasKey<*>, Any?> = LinkedHashMap()

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
