/*
 * Collects a flow into a text selection state object, with action fixed at construction picking
 * the handling. For action 0 every emission is cast to EditorValue but otherwise ignored; the
 * collector then calls C(false) and sets the toolbar state to None. For any other action, each
 * emission is a nullable OffsetRect: non-null calls f.b() and null calls f.a(). Both paths return
 * Unit, so emit never suspends.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class SelectionCollector implements FlowCollector {
    public final int action;
    public final androidx.compose.foundation.text.input.internal.selection.b selectionState;

    public SelectionCollector(androidx.compose.foundation.text.input.internal.selection.b selectionState, int action) {
        this.action = action;
        this.selectionState = selectionState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (action) {
            case 0: {
                EditorValue editorValue = (EditorValue) obj;
                androidx.compose.foundation.text.input.internal.selection.b selectionState = this.selectionState;
                selectionState.C(false);
                selectionState.D(ToolbarState.None);
                return Unit.INSTANCE;
            }
            default: {
                OffsetRect rect = (OffsetRect) obj;
                androidx.compose.foundation.text.input.internal.selection.b selectionState = this.selectionState;
                Unit unit;
                if (rect != null) {
                    selectionState.f.b();
                    unit = Unit.INSTANCE;
                    // The suspension marker read here is discarded; the method still returns Unit.
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else {
                    selectionState.f.a();
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
