/*
 * Writes composing text into an editing buffer, marks it as the composition and then places the
 * cursor relative to it.
 */
package a_plugin

import androidx.compose.ui.text.AnnotatedString
import kotlin.ranges.coerceIn

class SetComposingTextCommand(
    val text: AnnotatedString,
    val newCursorPosition: Int,
) : EditCommand {
    constructor(
        text: String,
        newCursorPosition: Int,
    ) : this(AnnotatedString(text), newCursorPosition)

    override fun applyTo(buffer: EditingBuffer) {
        // With a composition present, that composition range is what gets replaced, and the new
        // composition starts at its old start.
        if (buffer.hasComposition()) {
            val compositionStart = buffer.compositionStart
            buffer.replace(compositionStart, buffer.compositionEnd, text.text)
            if (text.text.isNotEmpty()) {
                buffer.setComposition(compositionStart, text.text.length + compositionStart)
            }
        } else {
            // Without a composition, the span from the cursor to the selection start is replaced
            // instead.
            val start = buffer.cursor
            buffer.replace(start, buffer.selectionStart, text.text)
            // Empty text sets no new composition range.
            if (text.text.isNotEmpty()) {
                buffer.setComposition(start, text.text.length + start)
            }
        }
        val cursorNow = buffer.cursorPosition()
        // Positive n gives cursorNow + n - 1, e.g. cursor 5 and n 1 give 5; otherwise cursorNow +
        // n - length, e.g. cursor 5, n 0 and 3 characters give 2. The result is clamped to 0
        // through the buffer length.
        val target =
            if (newCursorPosition > 0) {
                cursorNow + newCursorPosition - 1
            } else {
                cursorNow + newCursorPosition - text.text.length
            }.coerceIn(
                0,
                buffer.textBuffer.length(),
            )
        // Equal start and end collapse the selection to the target.
        buffer.setCursor(target, target)
    }

    /**
     * Equality and hashing use only the plain string, so two commands differing only in
     * annotations are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        if (text.text != other.text.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String = "SetComposingTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
}
