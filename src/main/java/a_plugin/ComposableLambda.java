/*
 * Packs the arguments of one of three composable calls into a single Function2, so that the call
 * can be made later with a Composer and an Integer. Each constructor fixes kind at 0, 1 or 2 and
 * stores its parameters in shared slot fields. invoke switches on kind, casts the slots back to
 * the types that constructor stored, and appends its own two arguments last. A slot therefore
 * means something different for each kind, and its name alone says nothing about its content.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.DateTextFieldKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoUIKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Function0 arg9;
    /**
     * Typed as the common Function supertype because kinds 0 and 2 store a Function1 here and kind
     * 1 stores a Function2.
     */
    public final Function arg10;
    public final Function0 arg11;
    /**
     * arg12, arg13 and arg14 are passed through unchanged after the object arguments in every
     * kind.
     */
    public final int arg12;
    public final int arg13;
    /**
     * Chooses the call that invoke makes: 0 for invokeDateTextField, 1 for DemoScreen, and any
     * other value for horizontalPagerAdapter.
     */
    public final int kind;
    public final int arg14;

    /**
     * Kind 0 stores the date text field arguments. arg5, arg7 and arg8 hold Long values and arg10
     * holds a Function1.
     */
    public ComposableLambda(Modifier arg0, String arg1, String arg2, String arg3, String arg4, Long arg5, String arg6, Long arg7, Long arg8, Function0 arg9, Function1 arg10, Function0 arg11, int arg12, int arg13, int arg14) {
        kind = 0;
        this.arg0 = arg0;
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
    }

    /**
     * Kind 1 puts a callback in every slot except arg0 and the ints. The parameters are assigned
     * to slots out of numeric order (arg6 before arg5), but invoke reads the slots in the same
     * order, so each argument reaches DemoScreen in the position it was given here.
     */
    public ComposableLambda(Modifier arg0, Function0 arg9, Function0 arg11, Function0 arg1, Function0 arg2, Function0 arg3, Function0 arg4, Function0 arg6, Function0 arg5, Function0 arg7, Function0 arg8, Function2 arg10, int arg12, int arg13, int arg14) {
        kind = 1;
        this.arg0 = arg0;
        this.arg9 = arg9;
        this.arg11 = arg11;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.arg5 = arg5;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg10 = arg10;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
    }

    /**
     * Kind 2 stores the pager adapter arguments. As with kind 1, invoke reads the slots in this
     * parameter order, so the positions are kept. arg1 holds a String here and arg10 holds a
     * Function1.
     */
    public ComposableLambda(TodayContentState arg0, PagerStateHolder arg2, Function1 arg10, Function2 arg3, Function0 arg9, Function0 arg11, Function1 arg4, Function0 arg6, Function0 arg5, Function1 arg7, String arg1, Function0 arg8, int arg12, int arg13, int arg14) {
        kind = 2;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg10 = arg10;
        this.arg3 = arg3;
        this.arg9 = arg9;
        this.arg11 = arg11;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.arg5 = arg5;
        this.arg7 = arg7;
        this.arg1 = arg1;
        this.arg8 = arg8;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // kind is final, so one object always makes the same call. If o is not a Composer or o2 is
        // not an Integer, the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return DateTextFieldKt.invokeDateTextField((Modifier) arg0, (String) arg1, (String) arg2, (String) arg3, (String) arg4, (Long) arg5, (String) arg6, (Long) arg7, (Long) arg8, (Function0) arg9, (Function1) arg10, (Function0) arg11, arg12, arg13, arg14, (Composer) o, (Integer) o2);

            case 1:
                return DemoUIKt.DemoScreen((Modifier) arg0, (Function0) arg9, (Function0) arg11, (Function0) arg1, (Function0) arg2, (Function0) arg3, (Function0) arg4, (Function0) arg6, (Function0) arg5, (Function0) arg7, (Function0) arg8, (Function2) arg10, arg12, arg13, arg14, (Composer) o, (Integer) o2);

            default:
                return TodayContentKt.horizontalPagerAdapter((TodayContentState) arg0, (PagerStateHolder) arg2, (Function1) arg10, (Function2) arg3, (Function0) arg9, (Function0) arg11, (Function1) arg4, (Function0) arg6, (Function0) arg5, (Function1) arg7, (String) arg1, (Function0) arg8, arg12, arg13, arg14, (Composer) o, (Integer) o2);
        }
    }
}
