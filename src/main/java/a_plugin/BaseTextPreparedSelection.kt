/*
 * Holds a packed selection over an annotated string and moves it in answer to cursor commands,
 * using an optional text layout for line, word and vertical motion and an offset converter between
 * original and transformed offsets. Each move method first clears the cached horizontal position,
 * returns early on empty text, and ends by writing a collapsed range through setSelection. The
 * word and line helpers return null when there is no layout, and the move methods then leave the
 * selection unchanged. In this class only getVerticalOffset fills the cached x, so later vertical
 * moves reuse the first x until a horizontal move clears it.
 */
package a_plugin

import androidx.compose.ui.text.AnnotatedString
import kotlin.ranges.coerceAtMost

/**
 * selection starts as initialSelection and is the only mutable field, while originalText is the
 * same object as text, so both names read the same string.
 */
public abstract class BaseTextPreparedSelection(
    public val text: AnnotatedString, public val initialSelection: Long,
    public val textLayout: TextLayout?,
    public val offsetMapping: IntConverter,
    public val horizontalPositionState: HorizontalPositionState) {

    /**
     * Packed range with the start in the high 32 bits and the end in the low 32 bits, as selectAll
     * and cursorOffset read it.
     */
    public var selection: Long = initialSelection

    public val originalText: AnnotatedString = text

    /**
     * Converts the selection's max to a transformed offset, passes it through paragraphLayout.d
     * and then paragraphLayout.c with true, and converts the result back to an original offset.
     */
    public fun getLineStart(): Int? {
        val layout = textLayout ?: return null
        return offsetMapping.transformedToOriginal(layout.paragraphLayout.c(layout.paragraphLayout.d(offsetMapping.originalToTransformed(TextRangeKt.max(selection))),
            true))
    }

    /**
     * Takes the selection's min instead of its max, passes it through paragraphLayout.d and the
     * layout's getLineStartOffset, and maps the result back to an original offset.
     */
    public fun getLineEnd(): Int? {
        val layout = textLayout ?: return null
        return offsetMapping.transformedToOriginal(layout.getLineStartOffset(layout.paragraphLayout.d(offsetMapping.originalToTransformed(TextRangeKt.min(selection)))))
    }

    /**
     * Steps forward from the cursor one offset at a time until a boundary ends past the current
     * offset. Reaching the text length returns the length, so with length 10 and the cursor at 10
     * the result is 10 without any layout query.
     */
    public fun getNextWordEnd(): Int? {
        val layout = textLayout ?: return null
        var offset = cursorOffset
        while (true) {
            if (offset >= text.text.length) return text.text.length
            // The query offset is clamped to the last index, so getWordBoundary is never asked
            // about the position just past the end.
            val wordBoundary = layout.getWordBoundary(offset.coerceAtMost(originalText.text.length - 1))
            // The low 32 bits of the packed boundary hold the word's end.
            if (wordBoundary.toInt() > offset) return offsetMapping.transformedToOriginal(wordBoundary.toInt())
            // A boundary that ends at or before the offset gives no progress, so the scan moves on
            // by one.
            offset++
        }
    }

    /**
     * Mirrors getNextWordEnd, walking backwards until a boundary starts before the offset and
     * returning 0 once the offset reaches 0.
     */
    public fun getPreviousWordStart(): Int? {
        val layout = textLayout ?: return null
        var offset = cursorOffset
        while (true) {
            if (offset <= 0) return 0
            val wordBoundary = layout.getWordBoundary(offset.coerceAtMost(originalText.text.length - 1))
            // The high 32 bits of the packed boundary hold the word's start.
            val wordStart = (wordBoundary shr 32).toInt()
            if (wordStart < offset) return offsetMapping.transformedToOriginal(
                wordStart)
            offset--
        }
    }

    /**
     * Without a layout the call yields null, which is not Rtl, so the cursor then counts as
     * left-to-right.
     */
    public fun isLtrAtCursor(): Boolean {
        return textLayout?.getParagraphDirection(cursorOffset) != LayoutDirection.Rtl
    }

    public fun getVerticalOffset(layout: TextLayout, verticalMotion: Int): Int {
        val cursorOffset = cursorOffset
        // The cursor's left edge is stored only when no x is cached, so a run of vertical moves
        // keeps the x of the first one.
        if (horizontalPositionState.cachedX == null) horizontalPositionState.cachedX = layout.getCursorRect(cursorOffset).left

        val line = layout.paragraphLayout.d(cursorOffset)
        val targetLine = line + verticalMotion

        if (targetLine < 0)  {
            return 0
        } else if (targetLine >= layout.paragraphLayout.f) {
                return originalText.text.length
        } else {
            val endInclusiveOfTargetLine = layout.paragraphLayout.b(targetLine) - 1
            // When the cached x is at or past the target line's right edge in left-to-right text,
            // or at or before its left edge otherwise, paragraphLayout.c(targetLine, true) is
            // returned instead of a position lookup.
            if ((isLtrAtCursor() && horizontalPositionState.cachedX!! >= layout.getLineRight(
                    targetLine)) || (!isLtrAtCursor() && horizontalPositionState.cachedX!! <= layout.getLineLeft(
                    targetLine))) {
                return layout.paragraphLayout.c(targetLine, true)
            } else {
                val x = horizontalPositionState.cachedX!!
                // Packs the x and y coordinates into one position value.
                val packedOffset = layout.paragraphLayout.g(
                    (x.toRawBits().toLong() shl 32) or
                        (endInclusiveOfTargetLine.toRawBits().toLong() and 0xFFFFFFFFL))
                return offsetMapping.transformedToOriginal(packedOffset)
            }
        }
    }

    /**
     * Chooses the word motion by the paragraph direction at the cursor. The direction is checked
     * only when the text is not empty.
     */
    public fun moveLeft() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            if (isLtrAtCursor()) moveWordRight()
            else moveWordLeft()
        }
    }

    public fun moveRight() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            if (isLtrAtCursor()) moveToPreviousWordStart()
            else moveToNextWordEnd()
        }
    }

    /**
     * Searches from the selection's end offset. A result of -1 from findFollowingBreak leaves the
     * selection as it is, and any other result collapses the selection onto that break.
     */
    public fun moveWordLeft() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            val start = CharacterBreaks.findFollowingBreak((selection and 0xFFFFFFFFL).toInt(),
                originalText.text)
            if (start != -1) {
                setSelection(start, start)
            }
        }
    }

    public fun moveToNextWordBoundary() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            val text = originalText.text
            val after = MixedUtilityHelpers.findFollowingBoundary(text,
                TextRangeKt.max(selection))
            // Special case: cursor position is before a group, skip to next group.
            if (after == TextRangeKt.max(selection) && after != text.length) {
                // Example: with max 5, a first result of 5 and a text length of 12, the search
                // runs again from 6.
                val next = MixedUtilityHelpers.findFollowingBoundary(text,
                    after + 1)
                setSelection(next, next)
            } else {
                setSelection(after, after)
            }
        }
    }

    public fun moveToNextWordEnd() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            val end = getNextWordEnd()
            if (end != null) {
                setSelection(end, end)
            }
        }
    }

    /**
     * Searches from the selection's end offset. A result of -1 from findPrecedingBreak leaves the
     * selection unchanged.
     */
    public fun moveWordRight() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            val end = CharacterBreaks.findPrecedingBreak((selection and 0xFFFFFFFFL).toInt(),
                originalText.text)
            if (end != -1) {
                setSelection(end, end)
            }
        }
    }

    public fun moveToPreviousWordBoundary() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            val text = originalText.text
            val before = MixedUtilityHelpers.findPrecedingBoundary(text,
                TextRangeKt.min(selection))
            // Special case: cursor position is after a group, skip to previous group.
            if (before == TextRangeKt.min(selection) && before != 0) {
                // Example: with min 5 and a first result of 5, the search runs again from 4. A
                // result of 0 skips the second search.
                val previous = MixedUtilityHelpers.findPrecedingBoundary(text,
                    before - 1)
                setSelection(previous, previous)
            } else {
                setSelection(before, before)
            }
        }
    }

    public fun moveToPreviousWordStart() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            val start = getPreviousWordStart()
            if (start != null) {
                setSelection(start, start)
            }
        }
    }

    /**
     * Left-to-right text uses moveWordLeft and right-to-left text uses the opposite command.
     */
    public fun moveWordLeftVisual() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            if (isLtrAtCursor()) moveWordLeft()
            else moveWordRight()
        }
    }

    /**
     * Left-to-right text moves to the next word end and right-to-left text to the previous word
     * start.
     */
    public fun moveWordRightVisual() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            if (isLtrAtCursor()) moveToNextWordEnd()
            else moveToPreviousWordStart()
        }
    }

    /**
     * Collapses the selection to the text length, the offset just after the last character.
     */
    public fun moveToEnd() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            val length = originalText.text.length
            setSelection(length, length)
        }
    }

    public fun moveToLineStart() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            val lineStart = getLineStart()
            if (lineStart != null) {
                setSelection(lineStart, lineStart)
            }
        }
    }

    public fun moveToLineStartVisual() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            if (isLtrAtCursor()) moveToLineEnd()
            else moveToLineStart()
        }
    }

    public fun moveToLineEndVisual() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0) {
            if (isLtrAtCursor()) moveToLineStart()
            else moveToLineEnd()
        }
    }

    public fun moveToLineEnd() {
        horizontalPositionState.cachedX = null
        if (originalText.text.length > 0)  {
            val end = getLineEnd()
            if (end != null) {
                setSelection(end, end)
            }
        }
    }

    /**
     * Unlike the move methods, this does not clear the cached x.
     */
    public fun selectAll() {
        if (originalText.text.length > 0)  {
            // Keeps the start of the initial selection and the end of the current one.
            selection = ComposeUiHelpers.packTextRange((initialSelection shr 32).toInt(), (selection and 0xFFFFFFFFL).toInt())
        }
    }

    public fun setSelection(start: Int, end: Int) {
        this.selection = ComposeUiHelpers.packTextRange(start, end)
    }

    // The low 32 bits of the packed selection hold its end offset.
    public val cursorOffset: Int get() = offsetMapping.originalToTransformed((selection and 0xFFFFFFFFL).toInt())

    public companion object

}
