/*
 * Captures every argument of MiscUtils2.LabeledText so the call can be deferred as a two-argument
 * composable function. invoke forwards the captured values together with the Composer it receives.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {
    public final Function0 content;
    public final Modifier modifier;
    public final String label;
    public final long color;
    public final ImportResult icon;
    public final OverscrollShape shape;
    public final ColorSpec enabled;
    public final InteractionTracker onClick;
    public final int flags;

    public ComposeBlockLambda(Function0 content, Modifier modifier, String label, long color, ImportResult icon, OverscrollShape shape, ColorSpec enabled, InteractionTracker onClick, int flags) {
        this.content = content;
        this.modifier = modifier;
        this.label = label;
        this.color = color;
        this.icon = icon;
        this.shape = shape;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The value passed on is built only from the captured flags, with bit 0 set before
        // ChangedBits.computeChanged, so flags 6 becomes 7. The caller's change bits are unboxed,
        // which throws NullPointerException on null.
        int changed = ChangedBits.computeChanged(this.flags | 1);
        MiscUtils2.LabeledText(this.content, this.modifier, this.label, this.color, this.icon, this.shape, this.enabled, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
