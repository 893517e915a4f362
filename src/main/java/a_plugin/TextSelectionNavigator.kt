/*
 * Takes one snapshot of a text field's value and edit state, then applies cursor moves to a
 * working selection and affinity held in this object. Selections are Longs packing the start in
 * the high 32 bits and the end in the low 32 bits, and every move treats the end as the cursor.
 * Each move computes a target offset from the text, the optional layout or the word finder, and
 * passes it with the cursor to SelectionOffsets.mapOffset. It then collapses the selection at the
 * mapped offset and adopts any decoded affinity. Up/down line moves keep the cursor x in the
 * shared CursorMemory, while word, line-edge and text-edge moves clear it.
 */
package a_plugin

import kotlin.math.abs

/**
 * Moves the cursor and the selection over a text field value that is captured when this
 * class is created.
 */
class TextSelectionNavigator(
	val layoutHost: SearchRepository,
	val layoutResult: TextLayoutInfo?,
	val singleLine: Boolean,
	val preferredX: Float,
	val cursorMemory: CursorMemory,
) {
	/**
	 * Captured once in init. Moves and offsetByDistance read this snapshot, and only
	 * resetSelection re-reads the host's live value.
	 */
	val textFieldValue: TextFieldContent
	/**
	 * Read from the host's affinity state at creation; null when that state holds null.
	 */
	val textEditState: TextEditState?
	
	init {
		// Read the current value without registering a read observation.
		val snapshot = StateSnapshot.currentThreadSnapshot()
		val readObserver = snapshot?.readObserver()
		val previousSnapshot = StateSnapshot.makeCurrentNonObservable(snapshot)
		try {
			textFieldValue = layoutHost.currentValue()
			textEditState = layoutHost.affinityState.value as TextEditState?
		} finally {
			// Runs in finally, so the previous snapshot and read observer are restored even if a
			// read from the host throws.
			StateSnapshot.restoreNonObservable(snapshot, previousSnapshot, readObserver)
		}
	}
	
	/**
	 * Working selection, packed with the start high and the end (cursor) low. Each move reads the
	 * low half and writes a collapsed range.
	 */
	var selection = textFieldValue.selection
	/**
	 * Stays null until a move decodes an affinity or resetSelection sets Start.
	 */
	var affinity: ResolvedAffinity? = null
	/**
	 * When this is empty, every method except the two vertical line moves leaves the selection and
	 * affinity unchanged. Those two can still clear the cached x.
	 */
	val plainText = textFieldValue.text.toString()
	
	/**
	 * Restores the selection start captured when this class was created, keeping the current
	 * selection end.
	 */
	fun syncSelectionWithValue() {
		// Empty text leaves the working selection untouched.
		if (plainText.isEmpty()) {
			return
		}
		
		// For example, a captured selection of (2,5) and a working selection of (7,9) give (2,9).
		selection = Checks2.packTextRange(
			(textFieldValue.selection shr 32).toInt(),
			(selection and 0xffffffffL).toInt(),
		)
	}
	
	/**
	 * Reads the paragraph direction at the working cursor. With no layout, the text is treated as
	 * left-to-right.
	 */
	fun isLtrDirection(): Boolean =
		layoutResult?.let {
			it.getParagraphDirection((selection and 0xffffffffL).toInt()) == ParagraphDirection.Ltr
		} ?: true
	
	/**
	 * Returns [Int.MIN_VALUE] above the first line and [Int.MAX_VALUE] below the last line.
	 */
	fun moveByLines(layout: TextLayoutInfo, offset: Int): Int {
		val cursorIndex = (selection and 0xffffffffL).toInt()
		
		// Only the first vertical move after the x is cleared measures the cursor. Later moves
		// reuse the cached x, so the column survives passing through shorter lines.
		if (cursorMemory.cachedX.isNaN()) {
			cursorMemory.cachedX = layout.getCursorRect(cursorIndex).left
		}
		
		val paragraph = layout.multiParagraph
		val cursorLine = paragraph.getLineForOffset(cursorIndex)
		val distance = cursorLine + offset
		if (distance < 0) {
			return Int.MIN_VALUE
		} else if (distance >= paragraph.lineCount) {
			return Int.MAX_VALUE
		} else {
			// Holds the target line's bottom y, not a text offset. Subtracting 1 below keeps the
			// probe inside that line instead of on its lower edge.
			val lineStartOffset = paragraph.getLineBottom(distance)
			val x =
				cursorMemory.cachedX.let { x ->
					if ((isLtrDirection() && x >= layout.getLineRight(distance)) ||
						(!isLtrDirection() && x <= layout.getLineLeft(distance))) {
						return paragraph.getLineEnd(distance, true)
					}
					x
				}
			
			// x in the high 32 bits, y in the low 32 bits
			return paragraph.getOffsetForPosition(
				(x.toRawBits().toLong() shl 32) or
					((lineStartOffset - 1).toRawBits().toLong() and 0xffffffffL)
			)
		}
	}
	
	/**
	 * Starts from the end of the selection captured at creation, not the working cursor. It shifts
	 * the cursor rectangle vertically by preferredX times direction. A NaN preferredX or a missing
	 * layout returns that end unchanged.
	 */
	fun offsetByDistance(direction: Int): Int {
		val offset = (textFieldValue.selection and 0xffffffffL).toInt()
		return layoutResult?.let { layout ->
			val paragraph = layout.multiParagraph
			val x = preferredX
			if (!x.isNaN()) {
				val page = layout.getCursorRect(offset)
				val dy = page.translate(0F, x * direction)
				
				// Despite the name, oldIndex is a y coordinate: the bottom of the line found at
				// the shifted rectangle's top.
				val oldIndex = paragraph.getLineBottom(paragraph.getLineForVerticalPosition(dy.top))
				// Probes the top-left corner when the top is farther from that line bottom than
				// the bottom is, and otherwise the bottom-left. For example, a top 10 px away and
				// a bottom 2 px away picks the top.
				if (abs(dy.top - oldIndex) > abs(dy.bottom - oldIndex)) {
					return paragraph.getOffsetForPosition(dy.topLeft())
				} else {
					// x in the high 32 bits, y in the low 32 bits
					return paragraph.getOffsetForPosition(
						(dy.left.toRawBits().toLong() shl 32) or
							(dy.bottom.toRawBits().toLong() and 0xffffffffL)
					)
				}
			}
			
			return offset
		} ?: offset
	}
	
	/**
	 * Empty text makes this a no-op.
	 */
	fun resetSelection() {
		if (plainText.isNotEmpty()) {
			val textFieldValue = textFieldValue
			// A non-collapsed captured selection is cleared on the host. A collapsed one passes
			// the host the range from the captured start to the working end, with an empty string,
			// !singleLine and 4. For example, a captured (4,4) and a working end of 7 send the
			// range 4 to 7.
			if (!SelectionRange.isCollapsed(textFieldValue.selection)) {
				layoutHost.clearSelection()
			} else {
				val start = (textFieldValue.selection shr 32).toInt()
				val end = (selection and 0xffffffffL).toInt()
				val playerKey = Checks2.packTextRange(start, end)
				SearchRepository.replaceText(
					layoutHost,
					"",
					playerKey,
					!singleLine,
					4,
				)
			}
			
			// The selection is re-read from the host after its edit, so the working selection
			// follows the host's result.
			selection = layoutHost.currentValue().selection
			affinity = ResolvedAffinity.Start
		}
	}
	
	fun moveDownLine() {
		// Without a layout the target is MAX_VALUE, treated the same as stepping past the last
		// line.
		val newIndexByLine =
			layoutResult?.let { layout -> moveByLines(layout, 1) } ?: Int.MAX_VALUE
		if (newIndexByLine == Int.MAX_VALUE) {
			// Forgetting the column at the bottom edge makes the next vertical move measure x
			// afresh.
			cursorMemory.cachedX = Float.NaN
		}
		if (plainText.isNotEmpty()) {
			val offset = (selection and 0xffffffffL).toInt()
			
			// Clamping turns the MAX_VALUE sentinel into the text end; for example, text of length
			// 12 gives 12.
			val selectionPair = SelectionOffsets.mapOffset(
				newIndexByLine.coerceAtMost(plainText.length),
				offset,
				layoutHost,
			)
			
			// mapOffset returns a packed value with the new offset in the high 32 bits.
			// decodeAlignment extracts an optional affinity from that same value.
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			// The selection is rewritten only if the cursor moved or a range was selected, and
			// either way it ends collapsed at the new offset.
			if (newOffset != offset || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			// A null decoded affinity keeps the previous affinity.
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	/**
	 * Leaves the cached x untouched. The page target comes from offsetByDistance, which starts
	 * from the captured end rather than the working cursor.
	 */
	fun moveDownPage() {
		if (plainText.isNotEmpty()) {
			val cursorIndex = (selection and 0xffffffffL).toInt()
			val nextPageIndex = offsetByDistance(1)
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextPageIndex,
				cursorIndex,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != cursorIndex || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToPreviousWord() {
		// Clearing the cached x makes the next up/down move measure from the new position.
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val cursorIndex = (selection and 0xffffffffL).toInt()
			// Target is the previous boundary before the cursor, then mapped and applied in the
			// same way as moveDownLine.
			val nextPrevWord = WordBoundaryFinder.previousBoundary(
				cursorIndex,
				plainText,
			)
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextPrevWord,
				cursorIndex,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != cursorIndex || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToNextWordBoundary() {
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val currentOffset = (selection and 0xffffffffL).toInt()
			// Searches from the selection's larger end, so a selected range collapses beyond its
			// far side.
			val currentRowOffset = SelectionRange.max(selection)
			
			val nextRowOffset =
				TextRangeUtil.findLineEnd(plainText, currentRowOffset).let { rowEndOffset ->
					if (rowEndOffset != SelectionRange.max(selection)) {
						rowEndOffset
					} else if (rowEndOffset != plainText.length) {
						// Already at the line end: move to the end of the next line
						TextRangeUtil.findLineEnd(plainText, rowEndOffset + 1)
					} else {
						rowEndOffset
					}
				}
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextRowOffset,
				currentOffset,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != currentOffset || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToVisualLineEnd() {
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val cursorIndex = (selection and 0xffffffffL).toInt()
			// Without a layout the target is the text length.
			val nextVisualLineEnd =
				layoutResult?.let { textLayoutResult ->
					var nextEndOffset = textFieldValue.text.length
					// Scans forward from the cursor and takes the first word boundary end that
					// lies past i. For example, a cursor at 3 inside a boundary of (0,6) yields 6.
					// If no end exceeds its index, or the cursor is already at the text length,
					// the text length is used.
					for (i in cursorIndex until textFieldValue.text.length) {
						val currentLineEnd = (textLayoutResult
							.getWordBoundary(i.coerceAtMost(plainText.length - 1))
							and 0xffffffffL).toInt()
						
						if (currentLineEnd > i) {
							nextEndOffset = currentLineEnd
							break
						}
					}
					
					nextEndOffset
				} ?: plainText.length
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextVisualLineEnd,
				cursorIndex,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != cursorIndex || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToNextWord() {
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val cursorIndex = (selection and 0xffffffffL).toInt()
			// Target is the next boundary after the cursor, mapped and applied like the other
			// moves.
			val nextWord = WordBoundaryFinder.nextBoundary(
				cursorIndex,
				plainText,
			)
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextWord,
				cursorIndex,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != cursorIndex || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToPreviousWordBoundary() {
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val currentOffset = (selection and 0xffffffffL).toInt()
			// Searches from the selection's smaller end, so a selected range collapses before its
			// near side.
			val currentRowOffset = SelectionRange.min(selection)
			
			val prevRowOffset =
				TextRangeUtil.findLineStart(plainText, currentRowOffset).let { rowStartOffset ->
					if (rowStartOffset != SelectionRange.min(selection)) {
						rowStartOffset
					} else if (rowStartOffset != 0) {
						// Already at the line start: move to the start of the previous line
						TextRangeUtil.findLineStart(plainText, rowStartOffset - 1)
					} else {
						rowStartOffset
					}
				}
			
			val selectionPair = SelectionOffsets.mapOffset(
				prevRowOffset,
				currentOffset,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != currentOffset || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToVisualLineStart() {
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val cursorIndex = (selection and 0xffffffffL).toInt()
			val nextVisualLineStart =
				layoutResult?.let { textLayoutResult ->
					var prevStartOffset = 0
					
					// Scans back from the cursor down to 1 and takes the first boundary start
					// below i. Clamping keeps a cursor at the text end inside the string; for
					// example, a cursor at 7 in 7-character text probes index 6. If no start
					// qualifies, the target is 0.
					for (i in cursorIndex downTo 1) {
						val currentLineStart = (textLayoutResult
							.getWordBoundary(i.coerceAtMost(plainText.length - 1))
							shr 32).toInt()
						
						if (currentLineStart < i) {
							prevStartOffset = currentLineStart
							break
						}
					}
					
					prevStartOffset
				} ?: 0
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextVisualLineStart,
				cursorIndex,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != cursorIndex || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToTextEnd() {
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val cursorIndex = (selection and 0xffffffffL).toInt()
			// The text length goes through mapOffset like every other target instead of being
			// assigned to the selection directly.
			val nextTextEnd = plainText.length
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextTextEnd,
				cursorIndex,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != cursorIndex || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToTextStart() {
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val cursorIndex = (selection and 0xffffffffL).toInt()
			// Offset 0 is also routed through mapOffset before the selection is collapsed.
			val nextTextStart = 0
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextTextStart,
				cursorIndex,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != cursorIndex || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToLineEnd() {
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val cursorIndex = (selection and 0xffffffffL).toInt()
			// Targets the end of the layout line holding the selection's larger end. Without a
			// layout, the target is the text end.
			val currentRowOffset = SelectionRange.max(selection)
			
			val nextLineEndOffset = layoutResult?.let { state ->
				val paragraph = state.multiParagraph
				paragraph.getLineEnd(
					paragraph.getLineForOffset(currentRowOffset),
					true,
				)
			} ?: plainText.length
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextLineEndOffset,
				cursorIndex,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != cursorIndex || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveToLineStart() {
		cursorMemory.cachedX = Float.NaN
		
		if (plainText.isNotEmpty()) {
			val cursorIndex = (selection and 0xffffffffL).toInt()
			// Targets the start of the layout line holding the selection's smaller end. Without a
			// layout, the target is 0.
			val currentRowOffset = SelectionRange.min(selection)
			
			val nextLineStartOffset = layoutResult?.let { state ->
				val paragraph = state.multiParagraph
				state.getLineStart(
					paragraph.getLineForOffset(currentRowOffset),
				)
			} ?: 0
			
			val selectionPair = SelectionOffsets.mapOffset(
				nextLineStartOffset,
				cursorIndex,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != cursorIndex || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveUpLine() {
		val newIndexByLine =
			layoutResult?.let { layout -> moveByLines(layout, -1) } ?: Int.MIN_VALUE
		// Hitting the top edge, or having no layout, clears the cached x for the next vertical
		// move.
		if (newIndexByLine == Int.MIN_VALUE) {
			cursorMemory.cachedX = Float.NaN
		}
		if (plainText.isNotEmpty()) {
			val offset = (selection and 0xffffffffL).toInt()
			
			// coerceAtLeast turns the MIN_VALUE sentinel into 0, the text start.
			val selectionPair = SelectionOffsets.mapOffset(
				newIndexByLine.coerceAtLeast(0),
				offset,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != offset || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	fun moveUpPage() {
		if (plainText.isNotEmpty()) {
			val offset = (selection and 0xffffffffL).toInt()
			// Shifts the captured cursor rectangle up by preferredX, then maps and applies the
			// result as in moveDownPage.
			val prevPageIndex = offsetByDistance(-1)
			
			val selectionPair = SelectionOffsets.mapOffset(
				prevPageIndex,
				offset,
				layoutHost,
			)
			
			val newOffset = (selectionPair shr 32).toInt()
			val newAffinity = FragmentUtils.decodeAlignment(selectionPair)
			
			if (newOffset != offset || !SelectionRange.isCollapsed(selection)) {
				selection = Checks2.packTextRange(newOffset, newOffset)
			}
			
			newAffinity?.let {
				affinity = it
			}
		}
	}
	
	companion object
}
