package com.evromex.android.myrecipes.presentation

import a_plugin.CloseableViewModel
import a_plugin.MyRecipesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyRecipesViewModelFactory : Function2<Scope, ParametersHolder, CloseableViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): CloseableViewModel {
    // Fourteen constructor arguments, each resolved from the scope by its parameter type.
    return MyRecipesViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        scope.get(), scope.get())
  }
}
