/*
 * Stores the twelve arguments of a text field call so they can be passed on later through a
 * Function2 that takes a Composer and an int. Each invoke forwards the stored values unchanged to
 * androidx.compose.foundation.text.d.a, together with the given Composer and freshly computed
 * changed flags, and returns Unit.
 */
package a_plugin;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable2 implements Function2 {

  public final TextFieldStateHolder state;
  public final Modifier modifier;
  public final boolean enabled;
  public final KeyboardInputModifier visualTransformation;
  public final q textStyle;
  public final KeyboardOptions keyboardOptions;
  public final Function2 content;
  public final MutableInteractionSource interactionSource;
  public final SolidColor textLayoutState;
  public final DecorationBox textStyleHolder;
  public final int maxLines;
  public final char passwordMask;

  public TextFieldComposable2(TextFieldStateHolder state, Modifier modifier, boolean enabled,
                       KeyboardInputModifier visualTransformation, q textStyle,
                       KeyboardOptions keyboardOptions, Function2 content, MutableInteractionSource interactionSource, SolidColor textLayoutState, DecorationBox textStyleHolder, int maxLines, char passwordMask, int $changed0) {
    this.state = state;
    this.modifier = modifier;
    this.enabled = enabled;
    this.visualTransformation = visualTransformation;
    this.textStyle = textStyle;
    this.keyboardOptions = keyboardOptions;
    this.content = content;
    this.interactionSource = interactionSource;
    this.textLayoutState = textLayoutState;
    this.textStyleHolder = textStyleHolder;
    this.maxLines = maxLines;
    this.passwordMask = passwordMask;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    Composer $composer = (Composer) p1;
    ((Integer) p2).intValue();
    // The flags come from the constant 1 instead of the incoming int, so every invocation passes
    // the same changed flags.
    int $dirty = ChangedBits.updateChangedFlags(1);
    // Arguments keep the constructor's parameter order, with the Composer and the flags last.
    androidx.compose.foundation.text.d.a(this.state, this.modifier, this.enabled, this.visualTransformation, this.textStyle, this.keyboardOptions, this.content, this.interactionSource, this.textLayoutState, this.textStyleHolder, this.maxLines, this.passwordMask, $composer, $dirty);
    return Unit.INSTANCE;
  }
}
