/*
 * Implements a two-argument function whose branch is chosen by kind. Kind 0 turns a measured size
 * and constraints into draggable sheet anchors and the sheet value to settle on. Kind 1 renders
 * content through AnimatableFactory.FontScaleProvider, and any other kind renders a toast icon.
 * Both rendering branches pass offset and the stored state, and return Unit.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import java.util.Map;

import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda5 implements Function2 {
    public final int kind;
    public final float offset;
    public final Object state;

    public ComposeLambda5(float f, Object obj, int i, int i2) {
        this.kind = i2;
        this.offset = f;
        this.state = obj;
    }

    /**
     * Fixes kind at 0, so this instance only computes sheet anchors.
     */
    public ComposeLambda5(androidx.compose.material3.u1 sheetState, float f) {
        this.kind = 0;
        this.state = sheetState;
        this.offset = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.material3.u1 sheetState = (androidx.compose.material3.u1) this.state;
                long j = ((IntSize) obj).packedValue;
                long j2 = ((Constraints) obj2).packedValue;
                float fullHeight = Constraints.maxHeight(j2);
                // Takes the low 32 bits of the packed size as an int and widens them to float.
                float f = (int) (j & 0xffffffffL);
                // Example: fullHeight 2000, offset 600 and f 1500 give PartiallyExpanded 1400,
                // Expanded 500 and Hidden 2000 when both flags are false. With f 2500 the Expanded
                // anchor clamps to 0.
                FloatValueMap floatValueMap = new FloatValueMap();
                // PartiallyExpanded is added only while sheetState.a is false, and Hidden only
                // while sheetState.c_2 is false.
                if (!sheetState.a) {
                    floatValueMap.put(SheetValue.PartiallyExpanded, fullHeight - this.offset);
                }
                // When f equals offset no Expanded anchor is added, so only PartiallyExpanded and
                // Hidden can remain.
                if (f != this.offset) {
                    floatValueMap.put(SheetValue.Expanded, Math.max(fullHeight - f, 0.0f));
                }
                if (!sheetState.c_2) {
                    floatValueMap.put(SheetValue.Hidden, fullHeight);
                }
                DraggableAnchorsMap anchorsMap = new DraggableAnchorsMap(floatValueMap.entries);
                SheetValue value = (SheetValue) sheetState.e.h.getValue();
                // If none of an ordinal's fallbacks has an anchor, value stays as read. Ordinal 0
                // only ever moves to Hidden, and an ordinal above 2 throws.
                int ordinal = value.ordinal();
                Map anchors = anchorsMap.anchors;
                // Move the current value to the first fallback that still has an anchor
                if (ordinal == 0) {
                    if (anchors.containsKey(SheetValue.Hidden)) {
                        value = SheetValue.Hidden;
                    }
                } else if (ordinal == 1) {
                    if (anchors.containsKey(SheetValue.Expanded)) {
                        value = SheetValue.Expanded;
                    } else if (anchors.containsKey(SheetValue.PartiallyExpanded)) {
                        value = SheetValue.PartiallyExpanded;
                    } else if (anchors.containsKey(SheetValue.Hidden)) {
                        value = SheetValue.Hidden;
                    }
                } else if (ordinal == 2) {
                    if (anchors.containsKey(SheetValue.PartiallyExpanded)) {
                        value = SheetValue.PartiallyExpanded;
                    } else if (anchors.containsKey(SheetValue.Expanded)) {
                        value = SheetValue.Expanded;
                    } else if (anchors.containsKey(SheetValue.Hidden)) {
                        value = SheetValue.Hidden;
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return TuplesKt.to(anchorsMap, value);
            case 1:
                ComposableLambda content = (ComposableLambda) this.state;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only dereferenced, so a null there throws before
                // anything renders.
                AnimatableFactory.FontScaleProvider(this.offset, content, composer, AssetBufferLoader.updateChangedFlags(55));
                return Unit.INSTANCE;
            default:
                ToastIconModel toastIconModel = (ToastIconModel) this.state;
                Composer toastComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Follows the same pattern as kind 1, but passes 1 to updateChangedFlags.
                FSBToastComponents.ToastIcon(this.offset, toastIconModel, toastComposer, AssetBufferLoader.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
