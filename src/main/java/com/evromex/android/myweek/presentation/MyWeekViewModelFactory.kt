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
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MyWeekViewModel {
        // All eight dependencies come from the scope in constructor order; the SavedStateHandle is
        // the one Koin's view model factory passes in.
        return MyWeekViewModel(scope.get<Clock>(), scope.get<SavedStateHandle>(), scope.get<MyWeekMediator>(), scope.get<RemoveRecipeFromMyWeekUseCase>(), scope.get<IsFeatureToggleMyGoalsEnabledUseCase>(), scope.get<ObserveMyGoalsProgramActiveUseCase>(), scope.get<CheckRecipeBookmarkUseCase>(), scope.get<MoveRecipeUseCase>())
    }
}
