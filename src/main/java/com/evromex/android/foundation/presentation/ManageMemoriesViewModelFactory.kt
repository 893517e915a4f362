/*
 * A Koin factory lambda that builds ManageMemoriesViewModel, resolving its single dependency from
 * the scope by type and ignoring the parameters.
 */
package com.evromex.android.foundation.presentation

import androidx.lifecycle.ViewModel
import a_plugin.ManageMemoriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ManageMemoriesViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = ManageMemoriesViewModel(
        scope.get()
    )
}
