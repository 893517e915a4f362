/*
 * Function for a core text field that works in one of two ways. Kind 0 turns a disposable-effect
 * context into a dispose handle bound to the selection state. Any other kind computes a rectangle
 * around the selection handles and maps it against the argument. The rectangle uses the root
 * positions of both handles and the tops of the cursor rectangles at the selection's start and
 * end, with the bottom pushed down by 25 dp. The rectangle is ZERO when there is no live layout,
 * and the result is null when the state has no layout or coordinates.
 */
package a_plugin;

import androidx.compose.foundation.text.CoreTextFieldKt$CoreTextField$lambda$21$0$$inlined$onDispose$1;

import kotlin.jvm.functions.Function1;

public final class TextFieldHandleLambda implements Function1 {
    public final int kind;
    public final SelectionState state;

    public TextFieldHandleLambda(SelectionState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        SelectionState state = this.state;
        switch (kind) {
            case 0:
                DisposableEffectContext dispose = (DisposableEffectContext) arg;
                return new CoreTextFieldKt$CoreTextField$lambda$21$0$$inlined$onDispose$1(state);
            default:

                // The argument is only used as the target handed to the final mapRect.
                Size containerSize = (Size) arg;

                // Bounds of the selection handles in root coordinates
                TextLayoutState layout = state.state;
                OffsetRect pointHandleRect;
                if (layout != null) {
                    // A disposed layout is treated as absent, which yields the ZERO rectangle.
                    if (layout.disposed) {
                        layout = null;
                    }
                    if (layout != null) {
                        IntConverter density = state.density;
                        // The selection range packs the start in the high 32 bits and the end in
                        // the low 32 bits. For example, 0x0000000300000007 gives start 3 and end
                        // 7, and both go through toPx before being used as cursor indices.
                        long cursorPosition = state.getSelection().range;
                        EmptyDefaultsHolder rangeCompanion = TextRangeKt.Companion;

                        int cursorOffset = density.toPx((int) (cursorPosition >> 32));
                        int endCursorOffset = state.density.toPx((int) (state.getSelection().range & 0xFFFFFFFFL));

                        TextLayoutState layout2 = state.state;
                        long endCursorInContainer2 = 0L;
                        Size startCoordinates;
                        long cursorInContainer;
                        // Root position of the start handle. With no layout or coordinates it
                        // stays 0L, whose two float halves are both 0.
                        if (layout2 != null && (startCoordinates = layout2.getCoordinates()) != null) {
                            cursorInContainer = startCoordinates.localToRoot(state.getOffsetForHandle(true));
                        } else {
                            Offset2.Companion.getClass();
                            cursorInContainer = 0L;
                        }

                        TextLayoutState layout3 = state.state;
                        Size endCoordinates;
                        // Same for the end handle. endCursorInContainer2 is initialised to 0L, so
                        // the else branch needs no assignment.
                        if (layout3 != null && (endCoordinates = layout3.getCoordinates()) != null) {
                            endCursorInContainer2 = endCoordinates.localToRoot(state.getOffsetForHandle(false));
                        } else {
                            Offset2.Companion.getClass();
                        }

                        TextLayoutState layout4 = state.state;
                        float yBottom = 0f;
                        Size topCoordinates;
                        float pointTop;
                        if (layout4 != null && (topCoordinates = layout4.getCoordinates()) != null) {
                            wrapper layoutResult = layout.getLayoutResult();
                            LayoutResult textLayout;
                            float yOffset;
                            if (layoutResult != null && (textLayout = layoutResult.value) != null) {
                                yOffset = textLayout.getCursorRect(cursorOffset).top;
                            } else {
                                yOffset = 0f;
                            }
                            int xBits = Float.floatToRawIntBits(0f);
                            int yBits = Float.floatToRawIntBits(yOffset);
                            OffsetCompanion offsetCompanion = Offset2.Companion;
                            // The local point (0, cursor top) is packed with x in the high half
                            // and y in the low half. Masking the mapped result keeps only the root
                            // Y.
                            pointTop = Float.intBitsToFloat((int) (topCoordinates.localToRoot((long) xBits << 32
                                    | yBits & 0xFFFFFFFFL) & 0xFFFFFFFFL)); // Y
                        } else {
                            pointTop = 0f;
                        }

                        TextLayoutState layout5 = state.state;
                        if (layout5 != null) {
                            Size bottomCoordinates = layout5.getCoordinates();
                            if (bottomCoordinates != null) {
                                wrapper layoutResult = layout.getLayoutResult();
                                LayoutResult textLayout;
                                float yOffset;
                                // Same mapping as for pointTop, but using the cursor rectangle at
                                // the selection's end offset.
                                if (layoutResult != null && (textLayout = layoutResult.value) != null) {
                                    yOffset = textLayout.getCursorRect(endCursorOffset).top;
                                } else {
                                    yOffset = 0f;
                                }
                                long pointInLayout = (long) Float.floatToRawIntBits(0f) << 32
                                        | Float.floatToRawIntBits(yOffset) & 0xFFFFFFFFL;
                                OffsetCompanion offsetCompanion = Offset2.Companion;
                                yBottom = Float.intBitsToFloat((int) (bottomCoordinates.localToRoot(pointInLayout) & 0xFFFFFFFFL)); // Y
                            }
                        }

                        int startXBits = (int) (cursorInContainer >> 32);
                        float startX = Float.intBitsToFloat(startXBits);
                        int endXBits = (int) (endCursorInContainer2 >> 32);
                        // For example, handles at (10, 40) and (60, 20) with root cursor tops 25
                        // and 5 give left 10, right 60, top 5 and bottom 40, since bottom takes
                        // the larger handle Y.
                        float left = Math.min(startX, Float.intBitsToFloat(endXBits));
                        float right = Math.max(Float.intBitsToFloat(startXBits), Float.intBitsToFloat(endXBits));
                        float top = Math.min(pointTop, yBottom);
                        float bottom = Math.max(Float.intBitsToFloat((int) (cursorInContainer & 0xFFFFFFFFL)),
                                Float.intBitsToFloat((int) (endCursorInContainer2 & 0xFFFFFFFFL)));

                        // The bottom is extended by 25 dp to cover the handle itself
                        DefaultArgsStub v1 = AlignmentCompanion.Companion;
                        // The density comes from the first layout read. For example, density 2
                        // with bottom 40 gives 40 + 50 = 90.
                        float extendedBottom = layout.textDelegate.density.getDensity() * 25 + bottom;

                        pointHandleRect = new OffsetRect(left, top, right, extendedBottom);
                    } else {
                        OffsetRect.Companion.getClass();
                        pointHandleRect = OffsetRect.ZERO;
                    }
                } else {
                    OffsetRect.Companion.getClass();
                    pointHandleRect = OffsetRect.ZERO;
                }

                // The state's layout is read again here. A layout that is present but disposed can
                // therefore still map the ZERO rectangle instead of returning null.
                TextLayoutState layout6 = state.state;
                if (layout6 != null) {
                    Size layoutCoords = layout6.getCoordinates();
                    if (layoutCoords != null) {
                        // The rectangle, the layout's coordinates and the argument all go to
                        // mapRect, and its value is returned as-is.
                        return RectMapping.mapRect(pointHandleRect, layoutCoords, containerSize);
                    }
                }
                return null;
        }
    }
}
