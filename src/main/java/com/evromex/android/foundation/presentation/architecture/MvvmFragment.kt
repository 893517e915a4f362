package com.evromex.android.foundation.presentation.architecture

import a_plugin.BasePresenter
import a_plugin.ErrorDisplay
import a_plugin.MyWeekViewState

import com.evromex.android.foundation.presentation.mvp.MvpFragment

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class MvvmFragment : MvpFragment() {

    // The fragment is the presenter's ErrorDisplay.
    private val viewModel: MyWeekViewState by inject { parametersOf(this) }
    /**
     * The host activity's view model when it has one, else one built for the host activity (its
     * ErrorDisplay); unlike the view model returned as presenter.
     */
    val sharedViewModel: MyWeekViewState by lazy {
        (requireActivity() as? MvvmActivity)?.activityViewModel
            ?: get<MyWeekViewState> { parametersOf(requireActivity() as ErrorDisplay) }
    }

    override fun getPresenter(): BasePresenter {
        return viewModel
    }
}
