/*
 * Koin definition factory that builds a DailyPlanViewModel, exposed as a CloseableViewModel, by
 * resolving its nine constructor dependencies from the calling scope; the definition parameters
 * are not read.
 */
package com.evromex.android.myweek.presentation

import a_plugin.Clock4
import a_plugin.CloseableViewModel
import a_plugin.DailyPlanMapper
import a_plugin.DailyPlanViewModel
import org.koin.core.scope.Scope
import a_plugin.ImageUrlMapper
import org.koin.core.parameter.ParametersHolder
import a_plugin.MoveRecipeUseCase
import a_plugin.MyWeekFlow
import a_plugin.MyWeekSyncUseCase
import a_plugin.ObserveProfilePictureUrlUseCase
import a_plugin.PayloadMarker2
import a_plugin.PlanningTimelineMapper

class DailyPlanViewModelFactory : Function2<Scope, ParametersHolder, CloseableViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CloseableViewModel {
        // Arguments are positional, so their order must match the DailyPlanViewModel constructor;
        // any type the scope cannot resolve makes get throw.
        return DailyPlanViewModel(scope.get<Clock4>(), scope.get<MoveRecipeUseCase>(), scope.get<ObserveProfilePictureUrlUseCase>(), scope.get<PlanningTimelineMapper>(), scope.get<PayloadMarker2>(), scope.get<MyWeekSyncUseCase>(), scope.get<MyWeekFlow>(), scope.get<DailyPlanMapper>(), scope.get<ImageUrlMapper>())
    }
}
