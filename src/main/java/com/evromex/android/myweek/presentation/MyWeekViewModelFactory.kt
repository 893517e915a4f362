package com.evromex.android.myweek.presentation

import a_plugin.CheckRecipeBookmarkUseCase
import a_plugin.Clock
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import a_plugin.IsFeatureToggleMyGoalsEnabledUseCase
import a_plugin.MoveRecipeUseCase
import a_plugin.MyWeekMediator
import a_plugin.MyWeekViewModel
import a_plugin.ObserveMyGoalsProgramActiveUseCase
import a_plugin.RemoveRecipeFromMyWeekUseCase
import androidx.lifecycle.SavedStateHandle

class MyWeekViewModelFactory : Function2<Scope, ParametersHolder, MyWeekViewModel> {
    override operator fun invoke(p1: Scope, p2: ParametersHolder): MyWeekViewModel {
        // All eight dependencies come from the scope in constructor order; the SavedStateHandle is
        // the one Koin's view model factory passes in.
        val result = MyWeekViewModel((p1.get<Clock>()), (p1.get<SavedStateHandle>()), (p1.get<MyWeekMediator>()), (p1.get<RemoveRecipeFromMyWeekUseCase>()), (p1.get<IsFeatureToggleMyGoalsEnabledUseCase>()), (p1.get<ObserveMyGoalsProgramActiveUseCase>()), (p1.get<CheckRecipeBookmarkUseCase>()), (p1.get<MoveRecipeUseCase>()))
        return result
    }
}
