/*
 * Configures an integer directive on the number field whose two extra arguments follow from the
 * padding mode, with equality resting on padding alone.
 */
package a_plugin

/**
 * ZERO passes 2 and null, SPACE passes 1 and 2, and any other padding passes 1 and null.
 */
class PaddingSpacer(
    val padding: Padding,
) : IntFieldDirective(
        DirectiveFields.numberField,
        if (padding == Padding.ZERO) 2 else 1,
        if (padding == Padding.SPACE) 2 else null,
    ) {
    override fun equals(other: Any?): Boolean = other is PaddingSpacer && padding == other.padding

    override fun hashCode(): Int = padding.hashCode()
}
