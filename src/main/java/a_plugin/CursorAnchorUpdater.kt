/*
 * Builds a CursorAnchorInfo with the selection, the insertion marker, the composing-text character
 * boxes and, on newer Android levels, the editor and visible-line bounds, then sends it to the
 * input method manager for the view held by textInputSession. Callers set the text field value,
 * layout, offset mapping and both rectangles first. flushCursorAnchorInfo does nothing until all
 * five are set and the input method is active for the view. The builder, matrix array and Android
 * Matrix are reused, so each flush overwrites them.
 */
package a_plugin

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo

class CursorAnchorUpdater(
    val onInfoChanged: Function1<Matrix4, Unit>,
    val textInputSession: RecordManager
) {
    var monitoring: Boolean = false
    /**
     * Cleared only at the end of a flush that sent an update; an early return leaves it unchanged.
     */
    var updatePending: Boolean = false
    /**
     * These switches are read by flushCursorAnchorInfo: insertion marker, composing-text bounds,
     * editor bounds (API 33 and up) and visible line bounds (API 34 and up).
     */
    var insertionMarkerEnabled: Boolean = false
    var composingEnabled: Boolean = false
    var includeBounds: Boolean = false
    var includeAnimations: Boolean = false
    /**
     * These are the inputs for the next flush; if any is null, flushCursorAnchorInfo returns
     * without sending anything.
     */
    var textFieldValue: TextFieldState? = null
    var textLayout: State? = null
    var offsetMapping: IntConverter? = null
    var visibleRect: OffsetRect? = null
    var cursorRect: OffsetRect? = null

    val lock = Any()
    val infoBuilder = CursorAnchorInfo.Builder()
    val matrixValues: FloatArray = Matrix4.identity()
    val matrix = Matrix()

    fun flushCursorAnchorInfo() {
        val b1 = textInputSession as ContextHolder

        if (!b1.inputMethodManager().isActive(b1.view) ||
            textFieldValue == null ||
            offsetMapping == null ||
            textLayout == null ||
            visibleRect == null ||
            cursorRect == null
        ) {
            return
        }

        // The shared array is reset to identity before onInfoChanged gets it, so values from the
        // last flush can't carry over. It is then shifted by the negated cursorRect origin and
        // converted into the Android Matrix the builder receives.
        val matrix4 = matrixValues
        Matrix4.setIdentity(matrix4)
        onInfoChanged(Matrix4(matrix4))
        Matrix4.translate(matrix4, -this.cursorRect!!.left, -this.cursorRect!!.top)
        val p = matrix
        MiscUtils2.transposeMatrixValues(p, matrix4)

        val textFieldValue = this.textFieldValue!!
        val offsetMapping = this.offsetMapping!!
        val textLayout = this.textLayout!!
        val visibleRect = this.visibleRect!!
        val cursorRect = this.cursorRect!!

        // The builder is reused, so reset clears the bounds and composing text added by the
        // previous flush.
        infoBuilder.reset()
        infoBuilder.setMatrix(p)
        val tr = textFieldValue.selection
        val comp = textFieldValue.composition
        // min and max put the packed selection in order, so a backwards selection from 8 to 3 is
        // reported as 3..8.
        val aStart = TextSpanRange.min(tr)
        infoBuilder.setSelectionRange(aStart, TextSpanRange.max(textFieldValue.selection))
        // focusedOrCollapsed only checks that the start is 0 or more, so a marker is placed
        // whenever the option is on and the selection start is non-negative.
        if (insertionMarkerEnabled && focusedOrCollapsed(aStart)) {
            val transformedAStart = offsetMapping.toPx(aStart)
            val dragHandleAnchorInfo = textLayout.getCursorRect(transformedAStart)

            // The high 32 bits of the packed layout size give the width; with a width of 300, a
            // cursor left of -2 becomes 0 and 310 becomes 300.
            val clipLeft = dragHandleAnchorInfo.left.coerceIn(
                0.0f,
                (textLayout.size shr 32).toInt().toFloat()
            )
            val isTopLeftVisible1 =
                AppHelpers2.containsInclusive(
                    visibleRect,
                    clipLeft,
                    dragHandleAnchorInfo.top
                )
            val isBottomLeftVisible1 =
                AppHelpers2.containsInclusive(
                    visibleRect,
                    clipLeft,
                    dragHandleAnchorInfo.bottom
                )
            val characterRectIsRtl =
                textLayout.getBidiRunDirection(transformedAStart) == TextRunDirection.Rtl

            // Builder flags: 1 marks a visible region, 2 an invisible one, 4 right-to-left. A
            // marker with a visible top and a clipped bottom gets 3; a fully visible RTL marker
            // gets 5.
            var flags2 = 0
            if (isTopLeftVisible1 || isBottomLeftVisible1) flags2 = flags2 or 1
            if (!isTopLeftVisible1 || !isBottomLeftVisible1) flags2 = flags2 or 2
            flags2 = if (characterRectIsRtl) flags2 or 4 else flags2

            // The bottom is passed as both the baseline and the bottom argument.
            val d = dragHandleAnchorInfo.bottom

            infoBuilder.setInsertionMarkerLocation(
                clipLeft,
                dragHandleAnchorInfo.top,
                d,
                d,
                flags2
            )
        }

        if (composingEnabled) {
            var composingEnd = -1
            val composingStart =
                comp?.let { TextSpanRange.min(it.packedValue) } ?: -1
            if (comp != null) {
                composingEnd = TextSpanRange.max(comp.packedValue)
            }

            // With no composition the start is -1, and with an empty one the start equals the end,
            // so both cases skip this block.
            if (composingStart in 0..<composingEnd) {
                infoBuilder.setComposingText(
                    composingStart,
                    textFieldValue.annotatedText.text.subSequence(
                        composingStart,
                        composingEnd
                    )
                )

                val firstTransformedIndex =
                    offsetMapping.toPx(composingStart)
                val lastTransformedIndex =
                    offsetMapping.toPx(composingEnd)
                // Four floats per transformed character: a composition from 3 to 7 under an
                // identity mapping gives 16 floats, filled as left, top, right, bottom.
                val characterRects =
                    FloatArray((lastTransformedIndex - firstTransformedIndex) * 4)
                textLayout.multiParagraph.fillBoundingBoxes(
                    ComposeUiHelpers.packTextRange(
                        firstTransformedIndex,
                        lastTransformedIndex
                    ), characterRects
                )

                var i = composingStart
                while (i < composingEnd) {
                    val transformedIndex =
                        offsetMapping.toPx(i)

                    // Each original index is mapped to its transformed index and read relative to
                    // the first one; with an identity mapping and a start of 3, index 5 reads
                    // floats 8 to 11.
                    val index = (transformedIndex - firstTransformedIndex) * 4
                    val characterRect = OffsetRect(
                        characterRects[index],
                        characterRects[index + 1],
                        characterRects[index + 2],
                        characterRects[index + 3]
                    )
                    val overlapsVisible = visibleRect.overlaps(characterRect)
                    var flags = if (overlapsVisible) 1 else 0
                    val isTopLeftVisible2 = AppHelpers2.containsInclusive(
                        visibleRect,
                        characterRect.left,
                        characterRect.top
                    )
                    val isBottomRightVisible = AppHelpers2.containsInclusive(
                        visibleRect,
                        characterRect.right,
                        characterRect.bottom
                    )
                    // Flag 2 is added when the top-left or the bottom-right corner lies outside
                    // the visible rectangle.
                    flags = if (isTopLeftVisible2 && isBottomRightVisible) flags else flags or 2
                    flags = if (textLayout.getBidiRunDirection(
                            transformedIndex
                        ) == TextRunDirection.Rtl
                    ) {
                        flags or 4
                    } else {
                        flags
                    }
                    infoBuilder.addCharacterBounds(
                        i,
                        characterRect.left,
                        characterRect.top,
                        characterRect.right,
                        characterRect.bottom,
                        flags
                    )
                    i++
                }
            }
        }

        // Extra bounds are added only when both the option and the platform level allow them.
        if (includeBounds && Build.VERSION.SDK_INT >= 33) {
            CursorAnchorInfoApi33.setEditorBoundsInfo(infoBuilder, cursorRect)
        }
        if (includeAnimations && Build.VERSION.SDK_INT >= 34) {
            CursorAnchorInfoApi34.addVisibleLineBounds(infoBuilder, textLayout, visibleRect)
        }

        val info = infoBuilder.build()
        b1.inputMethodManager()
            .updateCursorAnchorInfo(b1.view, info)
        updatePending = false
    }

    private fun focusedOrCollapsed(i1: Int): Boolean {
        return i1 >= 0
    }
}
