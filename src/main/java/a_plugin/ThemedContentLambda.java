/*
 * Captures every argument of ThemedContentKt.themedContent so the same call can be made again
 * later. invoke takes a Composer and an Integer and forwards the stored values together with that
 * composer.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final Modifier modifier;
    public final ContentShape shape;
    /**
     * The four colors are stored as raw long values and passed back unchanged on every invoke.
     */
    public final long containerColor;
    public final long contentColor;
    public final long titleColor;
    public final long textColor;
    public final Function2 title;
    public final q titleStyle;
    public final Function2 text;
    public final q textStyle;
    public final Function0 onClick;
    public final ContentBorder border;
    public final ContentInsets insets;
    public final Function2 icon;
    public final ComposableLambda2 indicator;
    public final float padding;

    public ThemedContentLambda(Modifier modifier, ContentShape shape, long j, long j2, long j3, long j4, Function2 function2, q qVar, Function2 function22, q qVar2, Function0 function0, ContentBorder border, ContentInsets insets, Function2 function23, ComposableLambda2 composableLambda, float f, int i) {
        this.modifier = modifier;
        this.shape = shape;
        this.containerColor = j;
        this.contentColor = j2;
        this.titleColor = j3;
        this.textColor = j4;
        this.title = function2;
        this.titleStyle = qVar;
        this.text = function22;
        this.textStyle = qVar2;
        this.onClick = function0;
        this.border = border;
        this.insets = insets;
        this.icon = function23;
        this.indicator = composableLambda;
        this.padding = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast, and the getClass() call on the Integer, fail at once if an argument
        // has the wrong type or the Integer is null; the Integer's value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags always come from the fixed input 1, not from the Integer argument.
        int changed = ChangedBits.updateChangedFlags(1);
        ThemedContentKt.themedContent(this.modifier, this.shape, this.containerColor, this.contentColor, this.titleColor, this.textColor, this.title, this.titleStyle, this.text, this.textStyle, this.onClick, this.border, this.insets, this.icon, this.indicator, this.padding, composer, changed);
        return Unit.INSTANCE;
    }
}
