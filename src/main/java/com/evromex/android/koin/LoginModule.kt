package com.evromex.android.koin

import a_plugin.AccountRepository
import a_plugin.AdditionalInformationPresenter
import a_plugin.EnvironmentStateStore
import a_plugin.ForgotPasswordPresenter
import a_plugin.LoginViewModel
import a_plugin.RegistrationWebViewPresenter
import a_plugin.SignInPresenter
import android.util.Patterns
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.accountweb.presentation.login.error.LoginErrorInfoActivity
import com.evromex.android.accountweb.presentation.login.forgotpassword.ForgotPasswordActivity
import com.evromex.android.accountweb.presentation.login.legacy.LoginLegacyActivity
import com.evromex.android.accountweb.presentation.login.registration.RegistrationWebViewFragment
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import standin.StandInSignIn

/**
 * The sign-in screens' presenters, each built for its screen; the sign-in starts on the environment
 * the app's environment setting names. The account service is the stand-in sign-in. A user name is
 * an e-mail address ("user name pattern"). The registration page's presenter is built for its fragment.
 */
val loginModule = module {
    factory<AccountRepository> { StandInSignIn(get()) }
    factory { (activity: LoginActivity) ->
        LoginViewModel(get { parametersOf(activity) }, activity, get(), get<EnvironmentStateStore>().state.value.name)
    }
    factory { (activity: LoginLegacyActivity) ->
        hc.LoginViewModel(get { parametersOf(activity) }, activity, get(), get())
    }
    factory { (fragment: MvpFragment) ->
        SignInPresenter(get { parametersOf(fragment.requireActivity()) }, fragment, get(), get())
    }
    factory { (activity: LoginErrorInfoActivity) ->
        AdditionalInformationPresenter(activity, get { parametersOf(activity) })
    }
    single(named("user name pattern")) { Patterns.EMAIL_ADDRESS.pattern() }
    factory { (activity: ForgotPasswordActivity) ->
        ForgotPasswordPresenter(activity, get(), get(named("user name pattern")), get { parametersOf(activity) })
    }
    factory { (fragment: RegistrationWebViewFragment) ->
        RegistrationWebViewPresenter(fragment, get { parametersOf(fragment.requireActivity()) })
    }
}
