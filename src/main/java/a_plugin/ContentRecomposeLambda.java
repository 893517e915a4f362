/*
 * Binds a composable lambda to ten captured arguments and a changed-flags value. Its invoke
 * matches the (composer, int) function shape and replays the lambda with the composer it receives.
 * Every argument is kept as an untyped Object and is forwarded in constructor order.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposeLambda implements Function2 {
    public final int changedFlags;
    public final ComposableLambdaImpl content;
    public final Object modifier;
    public final Object text;
    public final Object style;
    public final Object color;
    public final Object enabled;
    public final Object onClick;
    public final Object interactionSource;
    public final Object shape;
    public final Object elevation;
    public final Object padding;

    public ContentRecomposeLambda(ComposableLambdaImpl content, Object modifier, Object text, Object style, Object color, Object enabled, Object onClick, Object interactionSource, Object shape, Object elevation, Object padding, int changedFlags) {
        this.content = content;
        this.modifier = modifier;
        this.text = text;
        this.style = style;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.elevation = elevation;
        this.padding = padding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int startRestartGroup = this.changedFlags;
        // The first flags argument has its low bit forced on by OR-ing with 1, and the second is
        // the stored value unchanged; for example, stored flags 6 become 7 and 6.
        content.invoke(modifier, text, style, color, enabled, onClick, interactionSource, shape, elevation, padding, composer, startRestartGroup | 1, startRestartGroup);
        return Unit.INSTANCE;
    }
}
