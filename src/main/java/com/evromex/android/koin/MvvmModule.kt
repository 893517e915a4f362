package com.evromex.android.koin

import a_plugin.AnalyticsTracker3
import a_plugin.ErrorDisplay
import a_plugin.MyWeekViewState
import a_plugin.RecipeActionPresenter3
import a_plugin.TrackConversionUseCase
import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The MVVM screens' presenter (ModuleDefinitionFactory 7), which MvvmActivity and MvvmFragment
 * hand to the MVP base, and the recipe action callback it forwards the recipe actions to
 * (ServiceDefinitions4 16), each built for the screen passed as parameter.
 */
val mvvmModule = module {
    factory { TrackConversionUseCase(inject()) }
    // The view at index 0, the activity whose presenter runs the actions at index 1.
    factory<AnalyticsTracker3> { (view: ErrorDisplay, activity: MvpActivity) ->
        RecipeActionPresenter3(get(), get(), get(), get(), get(), view, get { parametersOf(activity) }, activity)
    }
    // The screen is the view; the params and the callback's actions are its activity's (a fragment's host).
    factory { (errorDisplay: ErrorDisplay) ->
        val activity = (errorDisplay as? Fragment)?.requireActivity() ?: errorDisplay
        MyWeekViewState(
            get { parametersOf(activity) },
            errorDisplay,
            get { parametersOf(errorDisplay, activity) },
            androidContext().getString(R.string.notification_setup_regex),
        )
    }
}
