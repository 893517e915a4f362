/*
 * Combines one main format with alternatives: formatting always uses the main format, while
 * parsing returns a rule whose suffixes hold the main format's rule followed by each alternative's
 * in list order.
 */
package a_plugin

class AlternativesParsing(
    val mainFormat: FormatSpec,
    val formats: List<FormatSpec>
) : FormatParser {

    override val mainSpec: NumberFormatter
        get() = mainFormat.a()

    override val parsingResult: ParserRule
        get() {
            // The prefix is always empty, and the main format's rule is placed ahead of the
            // alternatives.
            val prefix = emptyList<Any>()
            val suffixes = mutableListOf(mainFormat.b())
            formats.forEach { suffixes.add(it.b()) }
            return ParserRule(
                prefix = prefix,
                suffixes = suffixes.toList()
            )
        }

    override fun equals(other: Any?): Boolean {
        if (other is AlternativesParsing) {
            if (mainFormat == other.mainFormat && formats == other.formats) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return mainFormat.hashCode() * 31 + formats.hashCode()
    }

    override fun toString(): String {
        // Only the alternatives appear in the text, not the main format.
        return "AlternativesParsing($formats)"
    }
}
