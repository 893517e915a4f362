/*
 * A Function2 that, each time it is invoked with a Composer, calls DismissibleDialog again with
 * the title id, dismiss callback, modifier, icon id, color and action callback captured at
 * construction. Bit 0 is ORed into the stored changed flags before ChangedBits.updateChangedFlags
 * adjusts them, and the defaults mask is passed on untouched. The incoming changed argument is
 * only cast to Integer.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWithFlags implements Function2 {
    public final int titleId;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final Integer iconId;
    public final long color;
    public final Function1 onAction;
    public final int changed;
    public final int defaults;

    public ComposableWithFlags(int titleId, Function0 onDismiss, Modifier modifier, Integer iconId, long color, Function1 onAction, int changed, int defaults) {
        this.titleId = titleId;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.iconId = iconId;
        this.color = color;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).getClass();
        AppHelpers2.DismissibleDialog(this.titleId, this.onDismiss, this.modifier, this.iconId, this.color, this.onAction, composer, ChangedBits.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
