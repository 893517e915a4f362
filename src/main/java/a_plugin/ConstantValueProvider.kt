/*
 * Wraps a fixed ContentValue as a ValueProvider2 whose provide always returns it; equality and
 * hash depend only on that value.
 */
package a_plugin

/**
 * Provides a constant value.
 */
class ConstantValueProvider(
    val value: ContentValue,
) : ValueProvider2 {
    override suspend fun provide(): ContentValue = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConstantValueProvider) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
