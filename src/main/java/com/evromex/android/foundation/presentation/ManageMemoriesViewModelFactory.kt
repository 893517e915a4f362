package com.evromex.android.foundation.presentation

import a_plugin.CloseableViewModel
import a_plugin.ManageMemoriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ManageMemoriesViewModelFactory : (Scope, ParametersHolder) -> CloseableViewModel {
    /**
     * Resolves the view model's one dependency from the scope and ignores the parameters.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CloseableViewModel = ManageMemoriesViewModel(
        scope.get()
    )
}
