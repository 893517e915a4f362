/*
 * Function2 that re-runs one of six composable entry points, chosen by variant, with a stored
 * navigator, modifier and two ints. When invoked with a Composer and a boxed Integer, it unboxes
 * the Integer and passes it after the stored values to the restart function for its variant.
 * Variants 0 to 4 each map to one function, and any other value, 5 included, maps to the Today
 * plugin.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceDemoNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.MyGoalsForYouIconEntryPointEmbeddedPluginKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin.FlexOptionsEmbeddedPluginKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayDemoNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayPluginKt;

import kotlin.jvm.functions.Function2;

public final class ComposeDemoLambda implements Function2 {
    public final int variant;
    public final PluginNavigator3 navigator;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * General constructor; variant is stored as given and decides which call invoke makes.
     */
    public ComposeDemoLambda(PluginNavigator3 savedStateNavigator, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.navigator = savedStateNavigator;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Shortcut with the first two arguments in the other order that always selects variant 1, the
     * demo nav host.
     */
    public ComposeDemoLambda(Modifier modifier, PluginNavigator3 savedStateNavigator, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.navigator = savedStateNavigator;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Composer and p1 an Integer, or the casts throw ClassCastException; a null
        // p1 throws NullPointerException when unboxed.
        switch (this.variant) {
            case 0:
                {
                    Composer composable = (Composer) p0;
                    int i = (Integer) p1;
                    return DailyGuidanceDemoNavHostKt.restartDailyGuidanceDemoNavHost(this.navigator, this.modifier, this.changed, this.defaults, composable, i);
                }
            case 1:
                {
                    Composer composable = (Composer) p0;
                    int i = (Integer) p1;
                    return DemoNavHostKt.restartDemoNavHost(this.navigator, this.modifier, this.changed, this.defaults, composable, i);
                }
            case 2:
                {
                    Composer composable = (Composer) p0;
                    int i = (Integer) p1;
                    return FlexOptionsEmbeddedPluginKt.restartFlexOptionsEmbeddedPlugin(this.navigator, this.modifier, this.changed, this.defaults, composable, i);
                }
            case 3:
                {
                    Composer composable = (Composer) p0;
                    int i = (Integer) p1;
                    return MyGoalsForYouIconEntryPointEmbeddedPluginKt.restartForYouIconEntryPoint(this.navigator, this.modifier, this.changed, this.defaults, composable, i);
                }
            case 4:
                {
                    Composer composable = (Composer) p0;
                    int i = (Integer) p1;
                    return TodayDemoNavHostKt.restartTodayDemoNavHost(this.navigator, this.modifier, this.changed, this.defaults, composable, i);
                }
            // Catches every variant not listed above, so a new variant needs its own case placed
            // before this one.
            default:
                {
                    Composer composable = (Composer) p0;
                    int i = (Integer) p1;
                    return TodayPluginKt.restartTodayPlugin(this.navigator, this.modifier, this.changed, this.defaults, composable, i);
                }
        }
    }
}
