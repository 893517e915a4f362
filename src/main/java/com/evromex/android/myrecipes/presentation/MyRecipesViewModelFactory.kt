/*
 * Koin definition that builds MyRecipesViewModel by resolving each of its fourteen constructor
 * arguments from the scope by inferred type. The definition parameters are not read.
 */
package com.evromex.android.myrecipes.presentation

import androidx.lifecycle.ViewModel
import a_plugin.MyRecipesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyRecipesViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
    return MyRecipesViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        scope.get(), scope.get())
  }
}
