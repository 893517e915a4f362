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
     * Built for the host activity (its ErrorDisplay) rather than for this fragment, unlike the
     * view model returned as presenter.
     */
    val sharedViewModel: MyWeekViewState by lazy { get<MyWeekViewState> { parametersOf(requireActivity() as ErrorDisplay) } }

    override fun getPresenter(): BasePresenter {
        return viewModel
    }
}
