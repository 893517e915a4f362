/*
 * A stored Compose lambda that calls a text field composable with every argument captured at
 * construction, using the Composer passed to invoke. The two stored changed masks are rebuilt
 * through updateChangedFlags on each call, not taken from the caller.
 */
package a_plugin;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent3 implements Function2 {
    public final TextFieldStateHolder state;
    public final Modifier modifier;
    public final boolean enabled;
    public final KeyboardInputModifier interactionSource;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final Function2 content;
    public final MutableInteractionSource visualTransformation;
    public final SolidColor onTextLayout;
    public final DecorationBox decorationBox;
    public final int maxLines;
    public final char mask;
    public final ScrollableStateImpl cursorBrush;
    public final int changedFlags1;
    public final int changedFlags2;

    public TextFieldContent3(TextFieldStateHolder state, Modifier modifier, boolean enabled, KeyboardInputModifier interactionSource, TextStyle textStyle, KeyboardOptions keyboardOptions,
                             Function2 content, MutableInteractionSource visualTransformation, SolidColor onTextLayout, DecorationBox decorationBox,
                             int maxLines, char mask, ScrollableStateImpl cursorBrush,
                             int changedFlags1, int changedFlags2) {
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.content = content;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.decorationBox = decorationBox;
        this.maxLines = maxLines;
        this.mask = mask;
        this.cursorBrush = cursorBrush;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();

        // Bit 0 is forced on in the first mask only: changedFlags1 of 6 becomes 7 before the
        // update, while the second mask is updated unchanged.
        int $changed = ChangedBits.updateChangedFlags(this.changedFlags1 | 1);
        int $changed1 = ChangedBits.updateChangedFlags(this.changedFlags2);
        // Arguments follow the constructor's order, then the composer and the two masks.
        androidx.compose.foundation.text.d.b(
                this.state, this.modifier, this.enabled, this.interactionSource,
                this.textStyle, this.keyboardOptions, this.content, this.visualTransformation,
                this.onTextLayout, this.decorationBox, this.maxLines, this.mask,
                this.cursorBrush, composer, $changed, $changed1);
        return Unit.INSTANCE;
    }
}
