package com.evromex.android.koin

import a_plugin.AccountRepository
import a_plugin.EnvironmentStateStore
import a_plugin.LoginViewModel
import a_plugin.SignInPresenter
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import standin.StandInSignIn

/**
 * The sign-in screen's presenter, built for its screen; it starts on the environment the app's
 * environment setting names. The account service is the stand-in sign-in.
 */
val loginModule = module {
    factory<AccountRepository> { StandInSignIn(get()) }
    factory { (activity: LoginActivity) ->
        LoginViewModel(get { parametersOf(activity) }, activity, get(), get<EnvironmentStateStore>().state.value.name)
    }
    factory { (fragment: MvpFragment) ->
        SignInPresenter(get { parametersOf(fragment.requireActivity()) }, fragment, get(), get())
    }
}
