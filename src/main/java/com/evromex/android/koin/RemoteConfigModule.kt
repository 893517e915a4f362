package com.evromex.android.koin

import a_plugin.KeyValueRepository
import a_plugin.KeyValueRepositoryImpl
import a_plugin.ObserveRetryConfigUseCase
import a_plugin.RemoteConfigApi
import a_plugin.RemoteConfigRepository
import a_plugin.RemoteConfigRepository2
import a_plugin.RetryInterceptor
import a_plugin.ServerConfig
import a_plugin.SharedPrefsStore
import a_plugin.UpdateRemoteConfigUseCase
import androidx.core.content.pm.PackageInfoCompat
import com.garrorio.evromex.R
import com.squareup.moshi.Moshi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The remote config and what it sets: the retry interceptor of the app's HTTP client
 * (requestClientModule), the key-value store the config is kept in, the repository and its use cases.
 */
val remoteConfigModule = module {
    single { RetryInterceptor() }
    single<KeyValueRepository> { KeyValueRepositoryImpl(get(), SharedPrefsStore(androidContext())) }
    single<RemoteConfigRepository> {
        val context = androidContext()
        val versionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        RemoteConfigRepository2(
            Moshi.Builder().build(), context, get(), RemoteConfigApi(get(), { get<ServerConfig>() }, get()), versionCode.toInt(), R.raw.remote_config,
        )
    }
    factory { UpdateRemoteConfigUseCase(get()) }
    factory { ObserveRetryConfigUseCase(get(), get()) }
}
