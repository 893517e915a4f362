/*
 * Adds sign handling to a wrapped format. On construction it collects the distinct signs of the
 * fields the format reports and fails if there are none. Both the formatter and the structure are
 * built on the wrapped format; the structure prefixes a block with no fields whose annotation
 * carries those signs. Equality and hashing use format and signed.
 */
package a_plugin

internal class SignedFormatStructure(
    val format: FormatSpec,
    val signed: Boolean
) : FormatStructure {
    // the signs of the format's fields; there must be at least one
    private val signatureFields =
        buildList { format.collectFormatFields(this) }
            .mapNotNullTo(mutableSetOf()) {
                // Fields without a sign are dropped, and the set merges duplicates, so two fields
                // sharing a sign give one entry.
                it.descriptor().sign
            }.also { set ->
                require(set.isNotEmpty()) { "Signed format must contain at least one field with a sign" }
            }

    override fun createFormat() = SignedFormatter(format.createFormat(), SignedFormatChecker(this), signed)

    override fun createStructure(): AnnotatedBlock {
        return concatBlocks(
            listOf(
                AnnotatedBlock(
                    annotations = listOf(SignedFieldAnnotation({ signatureFields }, signed,
                    "sign for $signatureFields")),
                    fields = emptyList()
                ),
                format.createStructure()
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SignedFormatStructure) return false
        return format == other.format && signed == other.signed
    }

    override fun hashCode(): Int {
        return 31 * format.hashCode() + signed.hashCode()
    }

    override fun toString(): String {
        return "SignedFormatStructure($format)"
    }
}
