package com.evromex.android.koin

import a_plugin.CheckFirstAppRunUseCase
import a_plugin.LogoutExecutor
import a_plugin.SecureStorageImpl
import a_plugin.SplashViewModel
import a_plugin.TokenStorage
import a_plugin.ValidateTokenUseCase
import a_plugin.ValidateTokenUseCaseImpl
import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What the start needs: the stored session check and its token storage, the Application as logout executor, and the
 * splash view model.
 */
val appStartModule = module {
    single<ValidateTokenUseCase> {
        ValidateTokenUseCaseImpl(androidContext().getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE))
    }
    single { TokenStorage(SecureStorageImpl(androidContext().getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE))) }
    single<LogoutExecutor> { androidApplication() as LogoutExecutor }
    viewModel { SplashViewModel(get(), get(), CheckFirstAppRunUseCase(get())) }
}
