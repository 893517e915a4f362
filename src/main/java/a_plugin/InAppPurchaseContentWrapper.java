/*
 * Holds a shape, an enabled flag, a click callback, a modifier and flags, and serves as the
 * two-argument callback that a composer invokes. Kind 0 renders SubscriptionConfirmationContent
 * and any other kind renders NoResultsContent. Both receive the same five stored values, with the
 * flags passed through ChangedBits.updateChangedFlags.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evromex.android.profile.presentation.membership.inapppurchase.ui.InAppPurchaseScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InAppPurchaseContentWrapper implements Function2 {
    /**
     * Only 0 selects the confirmation content. Every other value, including negative ones, selects
     * the no-results content.
     */
    public final int kind;
    public final OverscrollShape shape;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Before each call, the lowest bit is set and the result goes through
     * ChangedBits.updateChangedFlags. The field is final, so the stored value itself never
     * changes.
     */
    public final int changedFlags;

    public InAppPurchaseContentWrapper(OverscrollShape shape, boolean enabled, Function0 onClick, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.shape = shape;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Both branches return Unit. The two targets differ only in which InAppPurchaseScreenKt
        // function is called.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                InAppPurchaseScreenKt.SubscriptionConfirmationContent(
                        this.shape,
                        this.enabled,
                        this.onClick,
                        this.modifier,
                        composer,
                        ChangedBits.updateChangedFlags(this.changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                InAppPurchaseScreenKt.NoResultsContent(
                        this.shape,
                        this.enabled,
                        this.onClick,
                        this.modifier,
                        composer,
                        ChangedBits.updateChangedFlags(this.changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
