/*
 * Base activity that gets one MyWeekViewState from Koin, built with this activity, and exposes
 * that same instance as the MVP presenter and as activityViewModel.
 */
package com.evromex.android.foundation.presentation.architecture

import a_plugin.BasePresenter
import a_plugin.MyWeekViewState

import com.evromex.android.foundation.presentation.mvp.MvpActivity

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class MvvmActivity : MvpActivity() {

    // The activity is the presenter's ErrorDisplay.
    private val viewModel: MyWeekViewState by inject { parametersOf(this) }

    val activityViewModel: MyWeekViewState
        get() = viewModel

    override fun getPresenter(): BasePresenter {
        return viewModel
    }
}
