/*
 * A Map.Entry whose final equals, hashCode and toString follow the entry contract, so it equals
 * any entry with an equal key and value.
 */
package a_plugin

internal open class ReadOnlyEntry<out K, out V>(
    final override val key: K,
    open override val value: V
) : Map.Entry<K, V> {

    final override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    final override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    final override fun toString(): String {
        return "$key=$value"
    }
}
