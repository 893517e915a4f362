/*
 * Html tag handler that bolds the text inside nobr tags, marking the start with a zero-length span
 * and stretching it to the end when the tag closes, and applies icon fonts after every tag.
 */
package a_plugin

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.StyleSpan
import org.xml.sax.XMLReader

class NoBreakTagHandler(
    val context: Context,
) : Html.TagHandler {

    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable,
        xmlReader: XMLReader?
    ) {
        if (tag == "nobr") {
            if (opening) {
                // The zero-length span at the current end records where the tag opened; the
                // special flag lets the closing tag find it among other StyleSpans.
                output.setSpan(StyleSpan(Typeface.BOLD), output.length, output.length, NO_BREAK_FLAG)
            } else {
                // Taking the last marked span means nested tags close the most recently opened one
                // first.
                val obj = output
                    .getSpans(0, output.length, StyleSpan::class.java)
                    .lastOrNull { output.getSpanFlags(it) == NO_BREAK_FLAG }
                val where = output.getSpanStart(obj)
                output.removeSpan(obj)
                // When the tag enclosed no text the marker is removed and not put back.
                if (where != output.length) {
                    output.setSpan(obj, where, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // Runs for every tag, not only nobr, so icon fonts are applied throughout parsing.
        IconFontSpans.applyIconFonts(output, context)
    }

    companion object {
        const val NO_BREAK_FLAG = 17 // Same value as Spanned.SPAN_MARK_MARK; marks the span opened for the tag
    }
}
