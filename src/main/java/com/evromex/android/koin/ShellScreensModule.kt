package com.evromex.android.koin

import a_plugin.ErrorDisplay
import a_plugin.MvpPresenterParams
import a_plugin.ViewPresenter2
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The MVP screens' presenters: each takes its screen as parameter, and the params shared by every
 * presenter are built for that screen (its broadcast of actions, language, analytics and screen
 * tracker).
 */
val shellScreensModule = module {
    factory { (activity: MvpActivity) -> MvpPresenterParams(get { parametersOf(activity) }, get(), get(), get()) }
    // The view passed must also be the MvpActivity the params are built for.
    factory { (view: ErrorDisplay) -> ViewPresenter2(get { parametersOf(view) }, view) }
}
