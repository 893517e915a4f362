/*
 * Function4 used as the content of a navigation destination for one of two screens, chosen by
 * kind. It calls a composable with the captured values plus the four call arguments: a
 * TransitionContentScope, a NavigationEntry, a Composer and a boxed int. The onboarding
 * constructor sets kind 0, which calls OnboardingNavHostKt.legalScreen. The programs constructor
 * sets kind 1, which calls programsOverviewComposable. The Object-typed fields store, extra and
 * extra2 hold different types per kind and are cast back in invoke, so what a field means depends
 * on which constructor ran.
 */
package a_plugin;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.OnboardingNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramChangedStore;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewLaunchSource;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewNavHostKt;

import kotlin.jvm.functions.Function4;

public final class NavHostContentLambda implements Function4 {
    public final int kind;
    public final ContextBase navState;
    public final Object store;
    public final boolean flag;
    public final Object extra;
    public final Context context;
    public final PluginNavigator3 navigator;
    public final Object extra2;

    /**
     * Programs overview: store holds the ProgramChangedStore, extra the launch source and extra2
     * the ErrorMessageState.
     */
    public NavHostContentLambda(ContextBase contextBase, ProgramChangedStore programChangedStore, boolean z, ProgramsOverviewLaunchSource programsOverviewLaunchSource, Context context, PluginNavigator3 navigator, ErrorMessageState errorMessageState) {
        this.kind = 1;
        this.navState = contextBase;
        this.store = programChangedStore;
        this.flag = z;
        this.extra = programsOverviewLaunchSource;
        this.context = context;
        this.navigator = navigator;
        this.extra2 = errorMessageState;
    }

    /**
     * Onboarding: store holds the Scope, extra the OnboardingMediator, extra2 the PresenterOwner
     * and navState the onboarding ContextBase.
     */
    public NavHostContentLambda(Scope scope, PluginNavigator3 consentNavigator, boolean z, Context context, OnboardingMediator onboardingMediator, ContextBase onboardingState, PresenterOwner mutator) {
        this.kind = 0;
        this.store = scope;
        this.navigator = consentNavigator;
        this.flag = z;
        this.context = context;
        this.extra = onboardingMediator;
        this.navState = onboardingState;
        this.extra2 = mutator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                Scope scope = (Scope) this.store;
                OnboardingMediator onboardingMediator = (OnboardingMediator) this.extra;
                PresenterOwner mutator = (PresenterOwner) this.extra2;
                // The fourth argument is unboxed here, so a null would throw NullPointerException.
                return OnboardingNavHostKt.legalScreen(scope, this.navigator, this.flag, this.context, onboardingMediator, this.navState, mutator, (TransitionContentScope) obj, (NavigationEntry) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            default:
                return ProgramsOverviewNavHostKt.programsOverviewComposable(this.navState, (ProgramChangedStore) this.store, this.flag, (ProgramsOverviewLaunchSource) this.extra, this.context, this.navigator, (ErrorMessageState) this.extra2, (TransitionContentScope) obj, (NavigationEntry) obj2, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
