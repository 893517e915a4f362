/*
 * Holds the arguments of one composable call so it can be run again through the two-argument
 * invoke(composer, changed) form. The constructor stores a receiver, ten actions, a modifier and
 * two change-bit words, and arg picks the target. With arg 0 the call goes to the
 * ComposableLambda2 held in owner. With any other arg it goes to
 * RemoteAccessSettingsScreenKt.RemoteAccessSettingsContent with the RemoteAccessState held in
 * owner.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda6 implements Function2 {
    /**
     * Branch selector fixed at construction: 0 takes the ComposableLambda2 path, and every other
     * value takes the RemoteAccessSettingsContent path.
     */
    public final int arg;
    /**
     * Typed only when used: it is cast to ComposableLambda2 when arg is 0 and to RemoteAccessState
     * otherwise, so a mismatched arg throws ClassCastException inside invoke.
     */
    public final Object owner;
    /**
     * On the RemoteAccessSettingsContent path, action1 and action2 are cast to Function1 and the
     * other actions to Function0. The ComposableLambda2 path passes all ten on untyped.
     */
    public final Object action0;
    public final Object action1;
    public final Object action2;
    public final Object action3;
    public final Object action4;
    public final Object action5;
    public final Object action6;
    public final Object action7;
    public final Object action8;
    public final Object action9;
    public final int changed;
    public final int changed1;
    public final Object modifier;

    public ComposeLambda6(Object owner, Object action0, Object action1, Object action2, Object action3, Object action4, Object action5, Object action6, Object action7, Object action8, Object action9, Object modifier, int changed, int changed1, int arg) {
        this.arg = arg;
        this.owner = owner;
        this.action0 = action0;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.arg) {
            case 0:
                ComposableLambda2 composableLambda2 = (ComposableLambda2) this.owner;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Both paths build their change bits from the stored fields, not from the incoming
                // value. Here the low bit is set after ChangedBits.update, so changed 4 is passed
                // as ChangedBits.update(4) | 1.
                composableLambda2.invoke(this.action0, this.action1, this.action2, this.action3, this.action4, this.action5, this.action6, this.action7, this.action8, this.action9, this.modifier, composer, ChangedBits.update(this.changed) | 1, ChangedBits.update(this.changed1));
                return Unit.INSTANCE;
            default:
                RemoteAccessState remoteAccessState = (RemoteAccessState) this.owner;
                Function0 onAction0 = (Function0) this.action0;
                Function1 onAction1 = (Function1) this.action1;
                Function1 onAction2 = (Function1) this.action2;
                Function0 onAction3 = (Function0) this.action3;
                Function0 onAction4 = (Function0) this.action4;
                Function0 onAction5 = (Function0) this.action5;
                Function0 onAction6 = (Function0) this.action6;
                Function0 onAction7 = (Function0) this.action7;
                Function0 onAction8 = (Function0) this.action8;
                Function0 onAction9 = (Function0) this.action9;
                Modifier modifier = (Modifier) this.modifier;
                Composer contentComposer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // On this path the low bit is set before ChangedBits.update runs, so changed 4 is
                // passed as ChangedBits.update(5).
                RemoteAccessSettingsScreenKt.RemoteAccessSettingsContent(remoteAccessState, onAction0, onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onAction7, onAction8, onAction9, modifier, contentComposer, ChangedBits.update(this.changed | 1), ChangedBits.update(this.changed1));
                return Unit.INSTANCE;
        }
    }
}
