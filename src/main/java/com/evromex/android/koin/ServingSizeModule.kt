package com.evromex.android.koin

import a_plugin.ServingSizeErrorPresenter
import a_plugin.ServingSizeErrorView
import a_plugin.ServingSizeSelectionViewModel
import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.recipe.presentation.servingsize.ServingSizeOptionsActivity
import com.evromex.android.recipe.presentation.servingsize.ServingSizeOptionsPresenter
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The recipe's serving size screens: the selection's view model (ModuleDefinition2 kind 9, a
 * factory), the error screen's presenter, on its fragment and the params of the screen it is on, and the
 * serving size options' presenter.
 */
val servingSizeModule = module {
    factory { ServingSizeSelectionViewModel() }
    factory { (view: ServingSizeErrorView) ->
        ServingSizeErrorPresenter(view, get { parametersOf((view as Fragment).requireActivity() as MvpActivity) })
    }
    factory { (view: ServingSizeOptionsActivity) -> ServingSizeOptionsPresenter(view, get { parametersOf(view) }) }
}
