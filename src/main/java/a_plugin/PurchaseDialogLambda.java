/*
 * Captures the arguments of InAppPurchaseScreenKt.InAppPurchaseScreen and calls it with them each
 * time it is invoked with a Composer and an Integer, returning Unit. Every call passes the same
 * stored values and only the composer changes. changedFlags is passed through
 * ChangedBits.updateChangedFlags with its lowest bit forced on.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evromex.android.profile.presentation.membership.inapppurchase.ui.InAppPurchaseScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PurchaseDialogLambda implements Function2 {

    public final boolean enabled;
    public final boolean selected;
    public final boolean visible;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final DialogState dialogState;
    public final boolean expanded;
    public final Function0 onToggle;
    public final Modifier modifier;
    /**
     * Kept from construction and combined with 1 on each call. For example, 6 becomes 6 | 1 = 7,
     * while an odd value such as 5 stays 5.
     */
    public final int changedFlags;

    public PurchaseDialogLambda(boolean enabled,
                         boolean selected,
                         boolean visible,
                         Function0 onClick,
                         Function0 onLongClick,
                         Function0 onDismiss,
                         Function0 onConfirm, DialogState state,
                         boolean expanded, Function0 onToggle, Modifier modifier,
                         int i) {
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.dialogState = state;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.changedFlags = i;
    }


    @Override
    public final Object invoke(Object a, Object b) {

        Composer composer = (Composer) a;
        Integer integer = (Integer) b;
        // getClass() makes a null Integer throw before the screen is called. The number itself is
        // never used.
        integer.getClass();

        InAppPurchaseScreenKt.InAppPurchaseScreen(enabled,
                selected,
                visible,
                onClick,
                onLongClick,
                onDismiss,
                onConfirm,
                dialogState,
                expanded,
                onToggle,
                modifier,
                composer,
                ChangedBits.updateChangedFlags(changedFlags | 1));

        return Unit.INSTANCE;
    }
}
