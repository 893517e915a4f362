package com.evromex.android.koin

import a_plugin.ExploreViewModel
import a_plugin.FeatureToggleHolder8
import a_plugin.SearchUrlPresenter
import com.evromex.android.explore.presentation.ExploreFragment
import com.evromex.android.search.presentation.SearchFragment
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * HomeActivity's tab screens: Explore's and Search's page presenters, each built for its fragment
 * on the host activity's MvpPresenterParams (the merged lambdas that hold them, LambdaDispatcher2 1
 * and DelegatingInvoker 7, are still out).
 */
val tabScreensModule = module {
    factory { (fragment: ExploreFragment) ->
        ExploreViewModel(get(), FeatureToggleHolder8(get()), fragment, get { parametersOf(fragment.requireActivity()) })
    }
    factory { (fragment: SearchFragment) ->
        SearchUrlPresenter(get(), fragment, get { parametersOf(fragment.requireActivity()) })
    }
}
