/*
 * Captures the arguments of one p1.b call so it can be replayed as a two-argument function of a
 * Composer and an Integer. Each invoke forwards the ten stored values, the Composer it receives
 * and the processed flags.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper2 implements Function2 {
    public final androidx.compose.material3.q1 colors;
    public final TypographySpec typography;
    public final ComposableLambda2 shape;
    public final Modifier modifier;
    public final ButtonColors progress;
    public final LabelSpec labels;
    public final float startPadding;
    public final float endPadding;
    public final IntrinsicMeasurePolicy textStyle;
    public final Function3 content;
    /**
     * Passed on with bit 0 set, through ChangedBits.updateChangedFlags; a stored 6 is handed over
     * as updateChangedFlags(7).
     */
    public final int flags;

    public ComposeLambdaWrapper2(androidx.compose.material3.q1 colors, TypographySpec typography, ComposableLambda2 shape, Modifier modifier, ButtonColors progress, LabelSpec labels, float startPadding, float endPadding, IntrinsicMeasurePolicy textStyle, Function3 function3, int i) {
        this.colors = colors;
        this.typography = typography;
        this.shape = shape;
        this.modifier = modifier;
        this.progress = progress;
        this.labels = labels;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.textStyle = textStyle;
        this.content = function3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only cast and checked through getClass, so a null here throws
        // NullPointerException; its value is never passed on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        androidx.compose.material3.p1.b(this.colors, this.typography, this.shape, this.modifier, this.progress, this.labels, this.startPadding, this.endPadding, this.textStyle, this.content, composer, ChangedBits.updateChangedFlags(this.flags | 1));

        return Unit.INSTANCE;
    }
}
