/*
 * Restart lambda for a twelve-argument composable. It keeps the twelve arguments and both changed
 * masks from the original call, and each invoke with a Composer repeats that same call through
 * ComposableLambda2.invoke.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableParamsLambda implements Function2 {
    public final ComposableLambda2 composable;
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
    /**
     * Changed masks of the original call, replayed on every invoke rather than recomputed.
     */
    public final int changed;
    public final int changed2;

    public ComposableParamsLambda(ComposableLambda2 composableLambda2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, int i, int i2) {
        this.composable = composableLambda2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
        this.arg5 = obj5;
        this.arg6 = obj6;
        this.arg7 = obj7;
        this.arg8 = obj8;
        this.arg9 = obj9;
        this.arg10 = obj10;
        this.arg11 = obj11;
        this.arg12 = obj12;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The first mask goes through updateChangedFlags and is then ORed with 1, so its lowest
        // bit is always set. For example, if updateChangedFlags returned 6, the first mask sent is
        // 7. The second mask only goes through updateChangedFlags.
        this.composable.invoke(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12, composer, ChangedBits.updateChangedFlags(this.changed) | 1, ChangedBits.updateChangedFlags(this.changed2));
        return Unit.INSTANCE;
    }
}
