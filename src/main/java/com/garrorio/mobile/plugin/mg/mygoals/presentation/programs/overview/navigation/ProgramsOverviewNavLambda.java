/*
 * Provides navigation callbacks for the programs overview host, chosen by variant. Variants 0 and
 * 2 configure a NavigationOptionsBuilder, while 1 and any other value configure
 * NavigationPopUpOptions. Variants 0 and 1 use the first host block's functions, and the rest use
 * the second's.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation;

import plugin.NavigationOptionsBuilder;
import a_plugin.NavigationPopUpOptions;

import kotlin.jvm.functions.Function1;

public final class ProgramsOverviewNavLambda implements Function1 {
    public final int variant;

    /**
     * The variant is fixed at construction, so each instance serves only one of the four
     * callbacks.
     */
    public ProgramsOverviewNavLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        Object navigateToOverview;
        // As an example, variant 3 or 7 reaches default and calls the second block's
        // configurePopUpTo. The argument must match the type its case casts to, or a
        // ClassCastException follows.
        switch (this.variant) {
            case 0:
                navigateToOverview = ProgramsOverviewNavHostKt$ProgramsOverviewNavHost$1$1$1.configureNavOptions((NavigationOptionsBuilder) obj);
                return navigateToOverview;
            case 1:
                navigateToOverview = ProgramsOverviewNavHostKt$ProgramsOverviewNavHost$1$1$1.configurePopUpTo((NavigationPopUpOptions) obj);
                return navigateToOverview;
            case 2:
                navigateToOverview = ProgramsOverviewNavHostKt$ProgramsOverviewNavHost$2$1$1.configureNavOptions((NavigationOptionsBuilder) obj);
                return navigateToOverview;
            default:
                navigateToOverview = ProgramsOverviewNavHostKt$ProgramsOverviewNavHost$2$1$1.configurePopUpTo((NavigationPopUpOptions) obj);
                return navigateToOverview;
        }
    }
}
