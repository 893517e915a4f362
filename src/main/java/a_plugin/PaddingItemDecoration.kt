package a_plugin

/** Two-digit field directive: zero padding needs two digits, space padding pads to two. */
class PaddingItemDecoration(private val padding: PaddingMode) :
    IntFieldDirective(
        DateFieldSpecs.twoDigitField,
        if (padding == PaddingMode.ZERO) 2 else 1,
        if (padding == PaddingMode.SPACE) 2 else null
    ) {
    /**
     * Equality and hash depend only on the padding mode, so instances with the same mode are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean = other is PaddingItemDecoration && padding == other.padding
    override fun hashCode(): Int = padding.hashCode()
}
