/*
 * Adapts one of six composable content functions into a two-argument function object. The
 * constructor fixes an Activity2 and a number. invoke casts the composer, unboxes the change
 * flags, then forwards all three values to the function the number picks and returns its result
 * unchanged. Number 0 calls the dev settings content, 1 to 4 call the demo host functions, and any
 * other value calls renderDemoTopBar.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.plugin.mg.development.settings.ComposableSingletons$MyGoalsDevSettingsRouteKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceDemoNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayDemoNavHostKt;

import kotlin.jvm.functions.Function2;

public final class NavRouteLambda implements Function2 {
    public final int variant;
    public final Activity2 state;

    public NavRouteLambda(Activity2 activity2, int variant) {
        this.variant = variant;
        this.state = activity2;
    }

    /**
     * changedArg must be an Integer: null fails on unboxing and any other type fails on the cast,
     * in either case before any content function runs.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed = (Integer)changedArg;
        Composer composer = (Composer)composerArg;
        int variant = this.variant;
        Activity2 activity2 = this.state;
        switch (variant) {
            default: {
                return TodayDemoNavHostKt.renderDemoTopBar(activity2, composer, changed);
            }
            case 4: {
                return DemoNavHostKt.flexOptionsContent(activity2, composer, changed);
            }
            case 3: {
                return DemoNavHostKt.appContainerContent(activity2, composer, changed);
            }
            case 2: {
                return DemoNavHostKt.topBarContent(activity2, composer, changed);
            }
            case 1: {
                return DailyGuidanceDemoNavHostKt.DemoTopBarContent(activity2, composer, changed);
            }
            // An empty label with no break, so 0 leaves the switch for the dev settings call below
            // instead of falling into default.
            case 0: 
        }
        return ComposableSingletons$MyGoalsDevSettingsRouteKt.devSettingsViewContent(activity2, composer, changed);
    }
}
