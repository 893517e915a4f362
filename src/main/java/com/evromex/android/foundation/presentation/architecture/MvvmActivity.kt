package com.evromex.android.foundation.presentation.architecture

import a_plugin.BasePresenter
import a_plugin.MyWeekViewState

import com.evromex.android.foundation.presentation.mvp.MvpActivity

abstract class MvvmActivity : MvpActivity() {

    private val viewModel by presenter<MyWeekViewState>()

    val activityViewModel: MyWeekViewState = viewModel
    
    /**
     * The same view model instance acts as presenter for the MVP base.
     */
    override fun getPresenter(): BasePresenter {
        return viewModel
    }
}
