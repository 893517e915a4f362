package com.evromex.android.myweek.presentation

import a_plugin.CheckRecipeBookmarkUseCase
import a_plugin.Clock4
import a_plugin.CloseableViewModel
import a_plugin.DependencyScope
import a_plugin.InjectionParameters
import a_plugin.MgMarketsFeatureToggleUseCase
import a_plugin.MoveRecipeUseCase
import a_plugin.MyWeekRepositoryHolder
import a_plugin.MyWeekRepositoryHolder2
import a_plugin.MyWeekViewModel
import a_plugin.RecipeSource
import a_plugin.ViewModelInstance

class MyWeekViewModelFactory : Function2<DependencyScope, InjectionParameters, CloseableViewModel> {
    override operator fun invoke(p1: DependencyScope, p2: InjectionParameters): CloseableViewModel {
        // Receives MyWeekRepositoryHolder and MyWeekRepositoryHolder2 instead of MyWeekFlow. All
        // eight dependencies come from the scope in constructor order.
        val result = MyWeekViewModel((p1.get<Clock4>()), (p1.get<ViewModelInstance>()), (p1.get<MoveRecipeUseCase>()), (p1.get<MyWeekRepositoryHolder>()), (p1.get<MgMarketsFeatureToggleUseCase>()), (p1.get<CheckRecipeBookmarkUseCase>()), (p1.get<RecipeSource>()), (p1.get<MyWeekRepositoryHolder2>()))
        return result
    }
}
