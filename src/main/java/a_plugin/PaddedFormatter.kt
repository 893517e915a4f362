/*
 * Left-pads another formatter's output with spaces up to width.
 */
package a_plugin

public class PaddedFormatter(
    public val formatter: NumberFormatter,
    public val width: Int,
) : NumberFormatter {
    public override fun format(value: Any?, builder: StringBuilder, flag: Boolean) {
        val formatted = StringBuilder().let {
            formatter.format(value, it, flag)
            it.toString()
        }
        // For width 5 and output "42", padding is 3, giving "   42". Output longer than width
        // gives a negative padding, so nothing is added and nothing is cut.
        val padding = width - formatted.length
        for (i in 0 until padding) {
            builder.append(' ')
        }
        builder.append(formatted)
    }
}
