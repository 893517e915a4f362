/*
 * Marker2 wrapper whose equality and hash follow the wrapped DisposableEffect.
 */
package a_plugin

class ValueWrapper(val value: DisposableEffect) : Marker2 {
    override fun equals(other: Any?): Boolean =
        other is ValueWrapper && value == other.value

    override fun hashCode(): Int = value.hashCode() * 31
}
