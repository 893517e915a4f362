/*
 * Edits an EditingBuffer through a TransformedTextEditor in one of two ways, fixed by which
 * constructor was used. Kind 0 sets the selection to a requested range clamped to the transformed
 * text. Kind 1 deletes a given number of characters after and before the current selection. The
 * arithmetic is done in transformed coordinates, and each range is mapped back before the buffer
 * is changed.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionRangeTransform implements Function1 {
    public final int kind;
    public final int startOrBefore;
    public final int endOrAfter;
    public final TransformedTextEditor editor;

    /**
     * The (int, int, editor) argument order makes kind 1, where the two ints are the lengths to
     * delete before and after the cursor.
     */
    public SelectionRangeTransform(int startOrBefore, int endOrAfter, TransformedTextEditor editor) {
        this.kind = 1;
        this.startOrBefore = startOrBefore;
        this.endOrAfter = endOrAfter;
        this.editor = editor;
    }

    /**
     * The (editor, int, int) argument order makes kind 0, where the two ints are the wanted
     * selection start and end.
     */
    public SelectionRangeTransform(TransformedTextEditor editor, int startOrBefore, int endOrAfter) {
        this.kind = 0;
        this.editor = editor;
        this.startOrBefore = startOrBefore;
        this.endOrAfter = endOrAfter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        TransformedTextEditor editor = this.editor;
        int endOrAfter = this.endOrAfter;
        int startOrBefore = this.startOrBefore;
        EditingBuffer buffer = (EditingBuffer) obj;
        switch (kind) {
            case 0:
                // Clamp the requested selection to the bounds of the transformed text.
                long mapToTransformed_GEjPoXI = editor.mapToTransformed_GEjPoXI(ComposeUiHelpers.packTextRange(0, buffer.text.length()));
                int min = TextRangeKt.getMin(mapToTransformed_GEjPoXI);
                int max = TextRangeKt.getMax(mapToTransformed_GEjPoXI);
                // Clamps start into [min, max]. With a mapped range of 0..10, a start of -3
                // becomes 0 and a start of 15 becomes 10.
                int start = startOrBefore >= min ? startOrBefore : min;
                if (start > max) {
                    start = max;
                }
                // end is clamped the same way. start and end are never swapped, so an end below
                // start is passed on as it is.
                int end = TextRangeKt.getMin(mapToTransformed_GEjPoXI);
                int max2 = TextRangeKt.getMax(mapToTransformed_GEjPoXI);
                if (endOrAfter >= end) {
                    end = endOrAfter;
                }
                if (end > max2) {
                    end = max2;
                }
                buffer.setSelection(editor.mapFromTransformed_GEjPoXI(ComposeUiHelpers.packTextRange(start, end)));
                return Unit.INSTANCE;
            default:
                // Negative lengths are only reported, and execution continues with the values as
                // given.
                if (startOrBefore < 0 || endOrAfter < 0) {
                    Logger7.report("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + startOrBefore + " and " + endOrAfter + " respectively.");
                }
                long selection = buffer.selection;
                EditableText text = buffer.text;
                long mapToTransformed_GEjPoXI2 = editor.mapToTransformed_GEjPoXI(selection);
                EmptyDefaultsHolder companion = TextRangeKt.Companion;
                // The packed range keeps its start in the high 32 bits and its end in the low 32
                // bits.
                int selectionEnd = (int) (mapToTransformed_GEjPoXI2 & 4294967295L);
                // With an identity mapping, a selection of 5..5 with 3 after and 2 before in a
                // 6-character text deletes 5..6 and then 3..5.
                int afterEnd = selectionEnd + endOrAfter;
                // An overflowing sum falls back to the text length.
                long mapFromTransformed_GEjPoXI = editor.mapFromTransformed_GEjPoXI(ComposeUiHelpers.packTextRange(selectionEnd, Math.min(((endOrAfter ^ afterEnd) & (selectionEnd ^ afterEnd)) < 0 ? text.length() : afterEnd, text.length())));
                // Text after the selection is deleted first, so the positions before the selection
                // that are used next still point at the same characters.
                BufferEdits.delete(buffer, TextRangeKt.getMin(mapFromTransformed_GEjPoXI), TextRangeKt.getMax(mapFromTransformed_GEjPoXI));
                int selectionStart = (int) (mapToTransformed_GEjPoXI2 >> 32);
                int beforeStart = selectionStart - startOrBefore;
                // An overflowing difference falls back to 0.
                long mapFromTransformed_GEjPoXI2 = editor.mapFromTransformed_GEjPoXI(ComposeUiHelpers.packTextRange(Math.max(0, ((startOrBefore ^ selectionStart) & (selectionStart ^ beforeStart)) < 0 ? 0 : beforeStart), selectionStart));
                BufferEdits.delete(buffer, TextRangeKt.getMin(mapFromTransformed_GEjPoXI2), TextRangeKt.getMax(mapFromTransformed_GEjPoXI2));
                return Unit.INSTANCE;
        }
    }
}
