/*
 * Writes a leading sign before delegating number formatting, telling the inner formatter whether a
 * minus sign has been written.
 */
package a_plugin

class SignedFormatter(val formatter: NumberFormatter, val allSubFormatsNegative: (Any?) -> Boolean, val alwaysSign: Boolean) : NumberFormatter {
    override fun appendTo(numberFast: Any?, builder: StringBuilder, sub0IsNegative: Boolean) {
        val prefix = when {
            // With sub0IsNegative false and the predicate true, '-' is written and the inner
            // formatter receives true. Otherwise alwaysSign adds '+' and the inner formatter keeps
            // sub0IsNegative.
            !sub0IsNegative && allSubFormatsNegative(numberFast) -> '-'
            alwaysSign -> '+'
            else -> null
        }

        prefix ?. let { builder.append(it) }
        formatter.appendTo(numberFast, builder, sub0IsNegative || prefix == '-')
    }
}
