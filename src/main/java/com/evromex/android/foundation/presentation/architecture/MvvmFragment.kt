package com.evromex.android.foundation.presentation.architecture

import a_plugin.BasePresenter
import a_plugin.MyWeekViewState

import com.evromex.android.foundation.presentation.mvp.MvpFragment

abstract class MvvmFragment : MvpFragment() {

    private val viewModel by presenter<MyWeekViewState>()
    /**
     * Obtained through sharedPresenter rather than presenter, unlike the view model returned as
     * presenter.
     */
    val sharedViewModel: MyWeekViewState by sharedPresenter<MyWeekViewState>()

    override fun getPresenter(): BasePresenter {
        return viewModel
    }
}
