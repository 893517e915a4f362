/*
 * Finds the horizontal caret position on an Android Layout, with special handling for offsets at
 * line starts and ends in mixed-direction text. The constructor splits the text into paragraphs at
 * each '\n', and each paragraph's java.text.Bidi analysis is built on first use and then cached.
 * For a line-boundary offset, cursorX cuts a line Bidi from that cache, reorders its runs into
 * visual order and picks either a line edge or a neighbouring run's edge.
 */
package a_plugin

import android.text.Layout
import android.text.TextUtils
import java.text.Bidi

/**
 * Computes horizontal caret positions on a [Layout], caching the [Bidi] analysis of each paragraph.
 */
class BidiLineCalculator(val layout: Layout) {

    // Pre-computed paragraph metadata
    val paragraphEnds = mutableListOf<Int>()
    /**
     * Null means either not yet computed or no multi-run analysis, which is why the bidiComputed
     * flags are kept separately.
     */
    val bidiCache = mutableListOf<Bidi?>()
    val bidiComputed: BooleanArray
    var charBuffer: CharArray? = null

    init {
        // Pre-compute paragraph boundaries
        var pos = 0
        // Ends are exclusive and include the '\n'. For example, "ab\ncd" gives [3, 5], empty text
        // gives [0], and "ab\n" gives just [3].
        do {
            val nl = layout.text.indexOf('\n', pos)
            pos = if (nl < 0) layout.text.length else nl + 1
            paragraphEnds.add(pos)
        } while (pos < layout.text.length)

        for (i in paragraphEnds.indices) {
            bidiCache.add(null)
        }
        bidiComputed = BooleanArray(paragraphEnds.size)
    }

    /**
     * Get or compute the BidiAnalysis for a single paragraph.
     * Lazily computes and caches the result.
     */
    fun paragraphBidi(paragraphIndex: Int): Bidi? {
        if (bidiComputed[paragraphIndex]) {
            return bidiCache[paragraphIndex]
        }

        val paragraphStart = if (paragraphIndex == 0) {
            0
        } else {
            paragraphEnds[paragraphIndex - 1]
        }
        val paragraphEnd = paragraphEnds[paragraphIndex]
        val paragraphLen = paragraphEnd - paragraphStart

        // Get characters for this paragraph
        val cs = charBuffer?.takeIf { it.size >= paragraphLen } ?: CharArray(paragraphLen)
        TextUtils.getChars(layout.text, paragraphStart, paragraphEnd, cs, 0)

        // Check if this paragraph needs BiDi
        val needsBidi = Bidi.requiresBidi(cs, 0, paragraphLen)
        val bidi = if (needsBidi) {
            // Determine paragraph direction from Layout
            val lineForParagraph = layout.getLineForOffset(paragraphStart(paragraphIndex))
            val layoutDirection = layout.getParagraphDirection(lineForParagraph)
            val isRtl = layoutDirection == Layout.DIR_RTL

            val analysis = Bidi(
                cs,
                0,
                null,
                0,
                paragraphLen,
                if (isRtl) Bidi.DIRECTION_RIGHT_TO_LEFT else Bidi.DIRECTION_LEFT_TO_RIGHT
            )
            // A paragraph with a single run is cached as null, which cursorX treats the same way
            // as text that needs no bidi.
            if (analysis.runCount == 1) null else analysis
        } else {
            null
        }

        // Cache the result
        bidiCache[paragraphIndex] = bidi
        bidiComputed[paragraphIndex] = true

        // Store/reuse buffer
        if (bidi != null) {
            // When an analysis is kept, its array is taken out of buffer reuse; when the result is
            // null, the array is handed on to the next paragraph.
            charBuffer = if (cs === charBuffer) null else charBuffer
        } else {
            charBuffer = cs
        }

        return bidi
    }

    /**
     * Lowers off to the end of its line as getLineForOffset reports it, then asks the Layout for
     * the primary or secondary x.
     */
    fun horizontalOffset(off: Int, primary: Boolean): Float {
        var safeOff = off
        val lineForOffset = layout.getLineForOffset(off)
        val safe = layout.getLineEnd(lineForOffset)
        if (safeOff > safe) {
            safeOff = safe
        }
        return if (primary) {
            layout.getPrimaryHorizontal(safeOff)
        } else {
            layout.getSecondaryHorizontal(safeOff)
        }
    }

    // Horizontal caret position; at line starts and ends the bidi runs of the line decide the side
    fun cursorX(
        off: Int,
        primary: Boolean,
        clamped: Boolean,
    ): Float {
        if (!clamped) return horizontalOffset(off, primary)

        val line = UiHelpers.getLineForOffsetAdjusted(layout, off, clamped)
        val start = layout.getLineStart(line)
        val end = layout.getLineEnd(line)

        // Only exact line starts and ends need the run logic, except for the first and last offset
        // of the text.
        if (off != start && off != end) {
            return horizontalOffset(off, primary)
        }
        if (off == 0 || off == layout.text.length) {
            return horizontalOffset(off, primary)
        }

        val paragraphIndex = paragraphIndexOf(off, clamped)
        val lineForOffset = layout.getLineForOffset(paragraphStart(paragraphIndex))
        val paragraphDir = layout.getParagraphDirection(lineForOffset)
        var paraIsRtl = paragraphDir == Layout.DIR_RTL

        // The line Bidi leaves out trailing whitespace and uses offsets relative to the paragraph.
        val lineNonWsEnd = skipTrailingWhitespace(end, start)
        val lineStartInPara = start - paragraphStart(paragraphIndex)
        val lineEndInPara = lineNonWsEnd - paragraphStart(paragraphIndex)

        val paragraphBidi = paragraphBidi(paragraphIndex)
        val lineBidi = paragraphBidi?.createLineBidi(lineStartInPara, lineEndInPara)

        // When the line has one direction, the caret goes to a line edge. A primary caret in a
        // left-to-right paragraph maps the start to getLineLeft and the end to getLineRight. A
        // right-to-left paragraph swaps them, and a secondary caret whose first character's
        // direction differs from the paragraph flips the choice again.
        if (lineBidi == null || lineBidi.runCount == 1) {
            val charIsRtl = layout.isRtlCharAt(start)
            val caretIsRight = if (primary || paraIsRtl == charIsRtl) !paraIsRtl else paraIsRtl
            return if ((off == start) == caretIsRight) {
                layout.getLineLeft(line)
            } else {
                layout.getLineRight(line)
            }
        }

        // Extract runs from BiDi analysis
        val runs = Array(lineBidi.runCount) { i ->
            BidiRun(
                start = lineBidi.getRunStart(i) + start,
                end = lineBidi.getRunLimit(i) + start,
                isRtl = lineBidi.getRunLevel(i) % 2 == 1
            )
        }

        // Once shifted by the line start, runs hold text offsets. reorderVisually then sorts them
        // in place into visual order, with index 0 as the leftmost run.
        val levels = ByteArray(lineBidi.runCount)
        for (i in levels.indices) {
            levels[i] = lineBidi.getRunLevel(i).toByte()
        }
        Bidi.reorderVisually(levels, 0, runs, 0, runs.size)

        // The caret takes the line edge when its run is at the matching visual end, and otherwise
        // the start of the neighbouring run. For example, in an RTL paragraph, runs RTL 10–15 and
        // LTR 15–20 give the visual order [15–20, 10–15]. A primary caret at 10 then has index 1
        // and leftTrailing false, so the result is getLineRight.
        if (off == start) {
            val index = runs.indexOfFirst { it.start == off }
            val run = runs[index]
            val leftTrailing = if (primary || paraIsRtl == run.isRtl) !paraIsRtl else paraIsRtl

            return if (index == 0 && leftTrailing) {
                layout.getLineLeft(line)
            } else if (index == runs.lastIndex && !leftTrailing) {
                layout.getLineRight(line)
            } else {
                if (leftTrailing) {
                    layout.getPrimaryHorizontal(runs[index - 1].start)
                } else {
                    layout.getPrimaryHorizontal(runs[index + 1].start)
                }
            }
        } else {
            // A line end that lies after trailing whitespace is moved back to the trimmed end,
            // which is where a run ends.
            val offset = if (off > lineNonWsEnd) skipTrailingWhitespace(
                off,
                start
            ) else off
            val index = runs.indexOfFirst { it.end == offset }
            val run = runs[index]
            val rightTrailing = if (!primary && paraIsRtl != run.isRtl) !paraIsRtl else paraIsRtl

            return if (index == 0 && rightTrailing) {
                layout.getLineLeft(line)
            } else if (index == runs.lastIndex && !rightTrailing) {
                layout.getLineRight(line)
            } else {
                if (rightTrailing) {
                    layout.getPrimaryHorizontal(runs[index - 1].end)
                } else {
                    layout.getPrimaryHorizontal(runs[index + 1].end)
                }
            }
        }
    }

    /**
     * Represents a directional run in bidirectional text.
     * A run is a contiguous sequence of characters with the same directional level.
     */
    data class BidiRun(
        val start: Int,
        val end: Int,
        val isRtl: Boolean
    )

    /**
     * Find the paragraph index containing `off`.
     */
    fun paragraphIndexOf(off: Int, clamped: Boolean): Int {
        /**
         * Because ends are exclusive, an exact hit is the start of the next paragraph; with
         * clamped, such an offset goes to the paragraph it ends. For ends [3, 5], off 3 gives 1,
         * or 0 when clamped, and off 4 gives 1.
         */
        val index = paragraphEnds.binarySearch(off)
        val pos = if (index < 0) -(index + 1) else index + 1
        if (clamped && pos > 0 && off == paragraphEnds[pos - 1]) {
            return pos - 1
        }
        return pos
    }

    /**
     * Get the start offset of a paragraph.
     */
    fun paragraphStart(paragraphIndex: Int): Int {
        return if (paragraphIndex == 0) 0 else paragraphEnds[paragraphIndex - 1]
    }

    /**
     * Skip trailing whitespace from end to start.
     */
    fun skipTrailingWhitespace(end: Int, start: Int): Int {
        var i = end
        while (i > start) {
            val c = layout.text[i - 1]
            // Skips space, '\n' and the Unicode space separators other than the no-break U+00A0,
            // U+2007 and U+202F; tabs stop the scan. For "ab  \n", scanning from 5 down to 0 gives
            // 2.
            if (c == ' ' || c == '\n' ||
                c == '\u1680' || (c in '\u2000'..'\u200A' && c != '\u2007') ||
                c == '\u205F' || c == '\u3000'
            ) {
                i--
                continue
            }
            break
        }
        return i
    }
}
