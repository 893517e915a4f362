/*
 * Composable content lambda for a text field's inner core. When composition must run, it builds a
 * modifier chain and composes TextFieldInnerContent with it. The chain covers: a minimum height
 * from the layout state, line limits, a vertical or horizontal scroll modifier that follows the
 * moving selection edge, drawing, positioning, focus and pointer modifiers, and a bring-into-view
 * requester. Each run records the current selection on the scroll state, so the next run can tell
 * which edge moved. When the composer allows skipping, nothing is built.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.text.q;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final TextLayoutState layoutState;
    public final q textStyle;
    public final int minLines;
    public final int maxLines;
    public final androidx.compose.foundation.text.s scrollState;
    public final TextFieldState state;
    public final VisualTransformation visualTransformation;
    public final Modifier drawModifier;
    public final Modifier positionedModifier;
    public final Modifier focusModifier;
    public final Modifier pointerModifier;
    public final Requester bringIntoViewRequester;
    public final SelectionState selectionState;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function1 onTextLayout;
    public final OffsetMapper offsetMapping;
    public final ScreenDensity density;

    public TextFieldContent(TextLayoutState layoutState, q textStyle, int minLines, int maxLines, androidx.compose.foundation.text.s scrollState, TextFieldState state,
            VisualTransformation visualTransformation, Modifier drawModifier, Modifier positionedModifier, Modifier focusModifier,
            Modifier pointerModifier, Requester bringIntoViewRequester, SelectionState selectionState, boolean enabled, boolean readOnly, Function1 onTextLayout, OffsetMapper offsetMapping, ScreenDensity density) {
        this.layoutState = layoutState;
        this.textStyle = textStyle;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.scrollState = scrollState;
        this.state = state;
        this.visualTransformation = visualTransformation;
        this.drawModifier = drawModifier;
        this.positionedModifier = positionedModifier;
        this.focusModifier = focusModifier;
        this.pointerModifier = pointerModifier;
        this.bringIntoViewRequester = bringIntoViewRequester;
        this.selectionState = selectionState;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onTextLayout = onTextLayout;
        this.offsetMapping = offsetMapping;
        this.density = density;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // A value of 2 in the low two bits is the only case that allows this group to skip. Bit 0
        // is passed separately to the composer's shouldExecute.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        RuntimeComposer runtimeComposer = (RuntimeComposer) composer;
        if (runtimeComposer.shouldExecute(forceFlag, shouldCompose)) {
            ComposableDefaultValue defaultValue = ComposableSingletons2.value;
            TextLayoutState layoutState = this.layoutState;
            // The minimum height is read from the layout state's current value at each
            // composition.
            float minHeight = ((ColorTokens) layoutState.minHeightState.getValue()).value;
            Modifier heightModifier = SizeModifiers.heightIn(ModifierCompanion.INSTANCE, minHeight, 0.0F, 2);
            Function1 noInspectorInfo = androidx.compose.ui.platform.p.a;
            int maxLines = this.maxLines;
            q textStyle = this.textStyle;
            // LinesHeightFactory receives minLines, maxLines and the text style, so line limits
            // apply on top of the minimum height.
            Modifier linesModifier = androidx.compose.ui.a.a(heightModifier, noInspectorInfo, new LinesHeightFactory(minLines, maxLines, textStyle));
            boolean layoutStateChanged = runtimeComposer.changed(layoutState);
            Object remembered = runtimeComposer.rememberedValue();
            // The provider is made once and reused across recompositions until layoutState
            // changes, so the scroll modifiers keep receiving the same function instance.
            if (layoutStateChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = new IndexedStateFunction(layoutState, 15);
                runtimeComposer.updateRememberedValue(remembered);
            }
            Function0 layoutResultProvider = (Function0) remembered;
            androidx.compose.foundation.text.s scrollState = this.scrollState;
            Orientation2 orientation = (Orientation2) scrollState.f.getValue();
            TextFieldState state = this.state;
            long selection = state.selection;
            EmptyDefaultsHolder rangeCompanion = SelectionRanges.Companion;
            // follow the selection edge that moved, or the lower end if neither did
            int offsetToFollow = (int) (selection >> 32);
            long previousSelection = scrollState.e;
            // Example: previous selection 3/3, new selection 3/7. The high halves match, so the
            // low half 7 is followed. If both halves match, the smaller end of the selection is
            // used instead.
            if (offsetToFollow == (int) (previousSelection >> 32)) {
                offsetToFollow = (int) (selection & 0xffffffffL);
                if (offsetToFollow == (int) (previousSelection & 0xffffffffL)) {
                    offsetToFollow = SelectionRanges.min(selection);
                }
            }
            // This is stored after the comparison so the next composition compares against this
            // selection. Storing it earlier would make both halves always match.
            scrollState.e = state.selection;
            androidx.compose.ui.text.b text = state.text;
            TransformedValue transformed = TransformationFilter.apply(visualTransformation, text);
            // Ordinal 0 selects the vertical scroll modifier and 1 the horizontal one; any other
            // ordinal throws NoWhenBranchMatchedException.
            int ordinal = orientation.ordinal();
            Modifier scrollModifier;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                scrollModifier = new HorizontalScrollLayoutModifier(scrollState, offsetToFollow, transformed, layoutResultProvider);
            } else {
                scrollModifier = new VerticalScrollLayoutModifier(scrollState, offsetToFollow, transformed, layoutResultProvider);
            }
            // The chain runs in this order: clip around the line-limited height, then scroll,
            // draw, position, the text-style element, focus and pointer. The requester wraps the
            // whole chain. The inner content lambda is remembered under a fixed key, so it is not
            // recreated on every recomposition.
            androidx.compose.foundation.text.selection.h.a(MaterialThemeHolder.withRequester(androidx.compose.ui.a.a(PaddingModifiers.clip(linesModifier)
                    .then(scrollModifier).then(drawModifier).then(positionedModifier), noInspectorInfo, new ComposeLambdaDispatcher4(textStyle, 23)).then(focusModifier).then(pointerModifier), bringIntoViewRequester),
                    ComposableLambdaFactory2.remember(1412697320, new TextFieldInnerContent(selectionState, layoutState, enabled, readOnly, onTextLayout, state, offsetMapping, density, maxLines), runtimeComposer),
                    runtimeComposer, 48);
        } else {
            // Nothing is rebuilt on this path, and scrollState.e keeps the selection from the last
            // composition that ran.
            runtimeComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
