/*
 * Stores the arguments for one of three navigation destination composables and forwards them when
 * invoked with the transition scope, back stack entry, composer and change flags. kind selects the
 * target: 0 for flexOptionsDestination, 1 for onboardingDestination, and any other value for
 * programsOverviewDestination. The stored fields are untyped and mean different things for each
 * kind, so each branch casts them back to the types its destination expects.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.navigation.FlexOptionsNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.OnboardingNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramChangedStore;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewNavHostKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class NavHostLambda2 implements Function4 {
    public final Object extra;
    public final boolean flag;
    public final Activity2 state;
    public final Object callback;
    public final int kind;
    public final Object owner;

    public NavHostLambda2(OverviewNavState owner, ProgramChangedStore extra, Activity2 state, boolean flag, LiveStateFlow callback) {
        // This typed constructor always builds the programs overview variant.
        this.kind = 2;
        this.owner = owner;
        this.extra = extra;
        this.state = state;
        this.flag = flag;
        this.callback = callback;
    }

    public NavHostLambda2(Object extra, boolean flag, Activity2 state, Object owner, Object callback, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.flag = flag;
        this.state = state;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        // A field stored with the wrong type for its kind fails here with a ClassCastException.
        switch (this.kind) {
            case 0:
                // changed arrives boxed and is unboxed to an int; a null there would throw.
                return FlexOptionsNavHostKt.flexOptionsDestination((Modifier) this.extra, this.flag, this.state, (OverviewNavState) this.owner, (LiveStateFlow) this.callback, (AnimatedContentTransitionScope) scope, (NavBackStackEntry) entry, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return OnboardingNavHostKt.onboardingDestination((Scope) this.extra, this.flag, this.state, (Function0) this.owner, (Function0) this.callback, (AnimatedContentTransitionScope) scope, (NavBackStackEntry) entry, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Argument order differs per destination: here owner comes first and extra second.
                return ProgramsOverviewNavHostKt.programsOverviewDestination((OverviewNavState) this.owner, (ProgramChangedStore) this.extra, this.state, this.flag, (LiveStateFlow) this.callback, (AnimatedContentTransitionScope) scope, (NavBackStackEntry) entry, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
