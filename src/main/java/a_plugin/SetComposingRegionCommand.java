/*
 * Edit command that sets the composing region on an editing buffer. It first clears any existing
 * composition, then clamps both ends into the buffer and orders them. It is a value type: equality
 * and the hash depend only on start and end.
 */
package a_plugin;

import kotlin.ranges.RangesKt;

public final class SetComposingRegionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetComposingRegionCommand(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    @Override
    public final void applyTo(EditingBuffer editingBuffer) {
        if (editingBuffer.hasComposition()) {
            editingBuffer.compositionStart = -1;
            editingBuffer.compositionEnd = -1;
        }
        // Both ends are clamped into 0..length. On a 5-character buffer, start 7 and end 2 become
        // 5 and 2, then swap to give composition 2..5.
        int iCoerceIn = RangesKt.coerceIn(this.start, 0, editingBuffer.buffer.length());
        int iCoerceIn2 = RangesKt.coerceIn(this.end, 0, editingBuffer.buffer.length());
        // The old composition is already cleared, so equal ends leave the buffer with no
        // composition at all.
        if (iCoerceIn == iCoerceIn2) {
            return;
        }
        if (iCoerceIn < iCoerceIn2) {
            editingBuffer.setComposition(iCoerceIn, iCoerceIn2);
        } else {
            editingBuffer.setComposition(iCoerceIn2, iCoerceIn);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        if (this.start != setComposingRegionCommand.start) {
            return false;
        }
        return this.end == setComposingRegionCommand.end;
    }

    @Override
    public final int hashCode() {
        // Start 2 and end 5 hash to 2*31+5 = 67.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        return "SetComposingRegionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
