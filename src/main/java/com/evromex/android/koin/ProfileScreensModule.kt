package com.evromex.android.koin

import a_plugin.ProfileHomeClient
import a_plugin.ProfileRepository2
import a_plugin.ProfileSource
import a_plugin.ResetPasswordViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The profile's smaller screens: their view models and presenters, and what they read from the
 * profile area of the app's server.
 */
val profileScreensModule = module {
    factory { ProfileHomeClient(get()) }
    factory { ProfileSource(get()) }
    factory { ProfileRepository2(get()) }
    // The tablet flag is worked out once, when the view model is created.
    viewModel { ResetPasswordViewModel(get(), get(), androidContext().resources.configuration.smallestScreenWidthDp >= 600) }
}
