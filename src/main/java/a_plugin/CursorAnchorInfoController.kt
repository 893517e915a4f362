package a_plugin

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.ui.platform.AndroidComposeView

/**
 * Builds CursorAnchorInfo from the current text field state and sends it to the input method.
 */
internal class CursorAnchorInfoController(
    private val view: LocalToScreenMapper,
    private val inputMethodRequest: InputMethodRequest
) {
    private val lock = Any()

    private var monitoringEnabled = false

    /** Cleared once an update has been sent. */
    private var updatePending = false

    /** Whether the insertion marker location is sent. */
    private var showInsertionMarker = false

    /** Whether the composing text and its character bounds are sent. */
    private var includeComposingText = false

    /** Whether [decorationBounds] are sent on API 33 and above. */
    private var includeEditorBounds = false

    /** Whether text layout data is sent on API 34 and above. */
    private var includeTextMatrix = false

    /** Text, selection and composition of the text field. */
    private var selection: TextFieldSnapshot? = null

    /** The text layout, used to derive bounding box coordinates. */
    private var textLayoutResult: TextLayoutInfo? = null

    /** The offset map to map offsets from selection to visual transformation. */
    private var offsetMapping: IntConverter? = null

    /** Bounds used to compute the visibility flags. */
    private var innerBounds: OffsetRect? = null

    /** Bounds sent on API 33 and above. */
    private var decorationBounds: OffsetRect? = null

    /** Fills [matrixValues] before each update. */
    private var transformCallback: (Matrix4) -> Unit = ComposeLambdas.floatArrayNoopAlt

    /** Builder reused for every update. */
    private val infoBuilder = CursorAnchorInfo.Builder()

    /** Transform values, reused between updates. */
    private val matrixValues = Matrix4.identity()

    /** Android matrix set from [matrixValues]. */
    private val matrix = Matrix()

    /**
     * Builds a CursorAnchorInfo from the current state and sends it to the active input method.
     */
    fun sendCursorAnchorInfo() {
        // Nothing is sent while this view is not active for the input method. updatePending is
        // then left as it was.
        val request = inputMethodRequest as InputMethodRequestImpl
        if (!request.inputMethodManager.value.isActive(request.viewToken)) {
            return
        }

        // The callback fills matrixValues before the view call, and matrix is set only after both
        // have written to it.
        transformCallback(matrixValues)
        (view as AndroidComposeView).p(matrixValues)
        transposeMatrixValues(matrix, matrixValues)

        // All five fields must be set before this is called. A null one throws
        // NullPointerException.
        val state = selection!!
        val offsetMapping = offsetMapping!!
        val textLayout = textLayoutResult!!
        val innerTextFieldBounds = innerBounds!!
        val decorationBoxBounds = decorationBounds!!

        // Enabled flags from editor state.
        val showInsertionMarker = showInsertionMarker
        val includeComposingText = includeComposingText
        val includeEditorBounds = includeEditorBounds
        val includeTextMatrix = includeTextMatrix

        // Construct CursorAnchorInfo components.
        val info = infoBuilder
        // The builder is reused, so reset clears the previous update's selection, marker and
        // character bounds.
        info.reset()
        info.setMatrix(matrix)

        // Selection range.
        val selection = state.selection
        val composition = state.composition
        val selectionStart = rangeStart(selection)
        info.setSelectionRange(selectionStart, rangeEnd(state.selection))

        // Insertion marker.
        if (showInsertionMarker && selectionStart >= 0) {
            val markerPosition = offsetMapping.toPx(selectionStart)
            val caretBox = textLayout.getBoundingBox(markerPosition)
            // x is clamped to between 0 and the width held in the upper 32 bits of
            // textLayout.size. With a width of 200, an x of 210 becomes 200.
            val x = caretBox.left.coerceIn(0.0f, (textLayout.size shr 32).toInt().toFloat())
            val isTopVisible = innerTextFieldBounds.isInside(x, caretBox.top)
            val isBottomVisible = innerTextFieldBounds.isInside(x, caretBox.bottom)
            val isRtl = textLayout.getDirection(markerPosition) == TextRunDirection.Rtl

            // Flags: 1 = visible region, 2 = invisible region, 4 = right-to-left.
            var markerFlags = if (isTopVisible || isBottomVisible) 1 else 0
            if (!isTopVisible || !isBottomVisible) {
                markerFlags = markerFlags or 2
            }
            if (isRtl) {
                markerFlags = markerFlags or 4
            }

            // The caret bottom is passed as both the baseline and the line bottom.
            info.setInsertionMarkerLocation(
                x,
                caretBox.top,
                caretBox.bottom,
                caretBox.bottom,
                markerFlags
            )
        }

        if (includeComposingText) {
            // Without a composition both ends are -1, so the range check below fails.
            val compositionStart = if (composition != null) rangeStart(composition.packedValue) else -1
            val compositionEnd = if (composition != null) rangeEnd(composition.packedValue) else -1
            // Needs 0 <= start < end. An empty composition adds no composing text or bounds.
            if (compositionStart in 0..<compositionEnd) {
                info.setComposingText(
                    compositionStart,
                    state.text.value.subSequence(
                        compositionStart,
                        compositionEnd
                    )
                )

                // Setup computations for character bounding box.
                val startCursorIndex = offsetMapping.toPx(compositionStart)
                val endCursorIndex = offsetMapping.toPx(compositionEnd)
                val numChars = endCursorIndex - startCursorIndex
                // Each character takes four floats: left, top, right, bottom. Three characters
                // need 12.
                val rawOffsets = FloatArray(numChars * 4)

                textLayout.multiParagraph.fillBoundingBoxes(
                    packTextRange(
                        startCursorIndex,
                        endCursorIndex
                    ), rawOffsets
                )

                // The loop runs over untransformed offsets but reads rawOffsets at the mapped
                // offset. A mapped 7 with startCursorIndex 5 reads from index 8.
                for (i in compositionStart until compositionEnd) {
                    val cursorIndex = offsetMapping.toPx(i)
                    val offsetStart = (cursorIndex - startCursorIndex) * 4
                    val left = rawOffsets[offsetStart]
                    val top = rawOffsets[offsetStart + 1]
                    val right = rawOffsets[offsetStart + 2]
                    val bottom = rawOffsets[offsetStart + 3]

                    // Setup CharacterBounds parameters and state flags.
                    val rect = OffsetRect(left, top, right, bottom)
                    val isRect = innerTextFieldBounds.contains(rect)
                    val isTopLeft = innerTextFieldBounds.isInside(left, top)
                    val isBottomRight = innerTextFieldBounds.isInside(right, bottom)

                    val isRtl =
                        textLayout.getDirection(cursorIndex) == TextRunDirection.Rtl

                    // Flags: 1 = visible region, 2 = invisible region, 4 = right-to-left.
                    var textFlags = if (isRect) 1 else 0
                    if (!isTopLeft || !isBottomRight) {
                        textFlags = textFlags or 2
                    }
                    if (isRtl) {
                        textFlags = textFlags or 4
                    }

                    info.addCharacterBounds(i, left, top, right, bottom, textFlags)
                }
            }
        }

        // These setters exist only from API 33 and 34 on, so both the version and the flag must
        // hold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            includeEditorBounds
        ) {
            CursorAnchorInfoApi33.setVisibleLineBounds(info, decorationBoxBounds)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            includeTextMatrix
        ) {
            CursorAnchorInfoApi34.addTextAppearance(
                info,
                textLayout,
                innerTextFieldBounds
            )
        }

        request.inputMethodManager.value.updateCursorAnchorInfo(request.viewToken, info.build())

        // Clear the pending flag once the update is delivered.
        updatePending = false
    }
}
