/*
 * Adapts a three-argument function call to one of two nav-host functions, chosen by kind. The
 * stored navController is always passed on first, followed by the caller's three arguments after
 * they are cast.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayDemoNavHostKt;

import kotlin.jvm.functions.Function3;

public final class NavHostLambda implements Function3 {
    public final int kind;
    public final PluginNavigator3 navController;

    public NavHostLambda(PluginNavigator3 navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        // The arguments arrive untyped: the first is cast to OverscrollShape, the second to
        // Composer and the third is unboxed, so a wrong type throws ClassCastException and a null
        // third argument throws NullPointerException.
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        PluginNavigator3 navController = this.navController;
        // Kind 0 goes to DemoNavHostKt.a; every other value goes to TodayDemoNavHostKt.h.
        switch (kind) {
            case 0:
                return DemoNavHostKt.a(navController, (OverscrollShape) obj, composer, intValue);
            default:
                return TodayDemoNavHostKt.h(navController, (OverscrollShape) obj, composer, intValue);
        }
    }
}
