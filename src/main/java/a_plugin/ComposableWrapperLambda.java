/*
 * Captures a composable call's fifteen arguments and two flag words so that it can be run again
 * later as a Function2 taking a Composer and an int. On invoke, the stored arguments go to the
 * ComposableLambda2 target in their stored order, together with the supplied Composer and
 * recomputed flag words.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapperLambda implements Function2 {
    public final ComposableLambda2 target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Object arg9;
    public final Object arg10;
    public final Object arg11;
    public final Object arg12;
    public final Object arg13;
    public final Object arg14;
    public final Object arg15;
    public final int changedFlags;
    public final int changedFlags2;

    public ComposableWrapperLambda(ComposableLambda2 target, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, int changedFlags, int changedFlags2) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
        this.arg15 = arg15;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = this.changedFlags;
        // Both flag words pass through ChangedBits.updateChangedFlags, but only the first also
        // gets bit 0 set: a result of 6 becomes 7, while the second word stays as returned.
        int changed = ChangedBits.updateChangedFlags(flags) | 1;
        int changed2 = ChangedBits.updateChangedFlags(this.changedFlags2);
        // All arguments are typed Object, so reordering the constructor parameters would silently
        // swap values here without a compile error.
        this.target.invoke(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12, this.arg13, this.arg14, this.arg15, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
