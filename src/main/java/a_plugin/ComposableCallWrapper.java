/*
 * Stores the arguments of one ProfileItemRow call so that the call can be replayed later as a
 * Function2 taking a Composer and an Integer.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {

    //region PROPERTIES
    public final int changedBits;
    public final int primaryValue;
    public final int defaultBits;

    public final int secondaryValue;

    public final NavigationAction model;

    public final Function1 onAction;

    public final UiErrorState style;

    public final Function2 content;
    //endregion PROPERTIES

    //region FUNCTIONS
    public ComposableCallWrapper(final int primaryValue, final int secondaryValue, final NavigationAction model, final Function1 onAction, final UiErrorState style,
            final Function2 content, final int changedBits, final int defaultBits) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.model = model;
        this.onAction = onAction;
        this.style = style;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * The Integer argument is only cast and then ignored, so a null or non-Integer argument
     * throws. changedBits gets its lowest bit set before it goes through
     * ChangedBits.updateChangedFlags, and defaultBits is passed through unchanged.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).getClass();
        final Composer composer = (Composer)o;
        ProfileComposables.ProfileItemRow(this.primaryValue, this.secondaryValue, this.model, this.onAction, this.style, this.content, composer,
                ChangedBits.updateChangedFlags(this.changedBits | 0x1), this.defaultBits);
        return Unit.INSTANCE;
    }
    //endregion FUNCTIONS
}
