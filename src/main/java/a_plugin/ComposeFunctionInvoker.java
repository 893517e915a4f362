/*
 * Wraps one of three composable calls as a function of a Composer and a changed value, so the call
 * can be handed on and run later. The constructor used fixes mode by its parameter order:
 * (Modifier, int, String) gives 0, (int, Modifier, String) gives 1, and (String, Modifier, int)
 * gives 2. On invoke, mode picks textWithPadding, paddedText or ProfileImage. Each call receives
 * the stored text, modifier, flags and default bits, plus changed flags rebuilt from the stored
 * bits.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFunctionInvoker implements Function2 {
    /**
     * Set only by the constructors, always to 0, 1 or 2, and read once per invoke to pick the
     * call.
     */
    public final int mode;

    public final int flags;
    public final Modifier modifier;
    public final String text;
    public final int changedBits;
    public final int defaultBits;

    public ComposeFunctionInvoker(Modifier modifier, int flags, String text, int changedBits, int defaultBits) {
        mode = 0;
        this.modifier = modifier;
        this.flags = flags;
        this.text = text;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public ComposeFunctionInvoker(String text, Modifier modifier, int flags, int changedBits, int defaultBits) {
        mode = 2;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public ComposeFunctionInvoker(int flags, Modifier modifier, String text, int changedBits, int defaultBits) {
        mode = 1;
        this.flags = flags;
        this.modifier = modifier;
        this.text = text;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                Composer composerImpl = (Composer) composer;
                ((Integer) changed).intValue();
                // The stored changed bits get bit 0 forced on before they pass through
                // updateChangedFlags; e.g. stored 4 becomes 5.
                int changedFlags = ChangedBits.updateChangedFlags(changedBits | 1);
                ComposableTextKt.textWithPadding(
                        text, modifier, flags, changedFlags, composerImpl, defaultBits);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composerImpl2 = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags2 = ChangedBits.updateChangedFlags(changedBits | 1);
                ComposableTextKt.paddedText(
                        text, modifier, flags, changedFlags2, composerImpl2, defaultBits);
                return Unit.INSTANCE;
            }
            // Reached for mode 2, the value set by the (String, Modifier, int) constructor.
            default: {
                Composer composerImpl3 = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags3 = ChangedBits.updateChangedFlags(changedBits | 1);
                MetadataUtils.ProfileImage(
                        text, modifier, flags, changedFlags3, composerImpl3, defaultBits);
                return Unit.INSTANCE;
            }
        }
    }
}
