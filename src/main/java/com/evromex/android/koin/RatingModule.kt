package com.evromex.android.koin

import a_plugin.ForceUpdatePresenter
import a_plugin.IrrelevantRatingPresenter
import a_plugin.IrrelevantRatingView
import a_plugin.SetRatingIrrelevantUseCase
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.presentation.forceupdate.ForceUpdateActivity
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The app rating dialog (ServiceDefinitions4 21: the dialog and its activity, whose params the
 * presenter gets) and the force update screen.
 */
val ratingModule = module {
    factory { SetRatingIrrelevantUseCase(get()) }
    factory { (view: IrrelevantRatingView, activity: MvpActivity) ->
        IrrelevantRatingPresenter(view, get(), get { parametersOf(activity) })
    }
    factory { (activity: ForceUpdateActivity) -> ForceUpdatePresenter(activity, get { parametersOf(activity) }) }
}
