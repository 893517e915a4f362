package com.evromex.android.koin

import a_plugin.KeyValueRepository
import a_plugin.KeyValueRepositoryImpl
import a_plugin.ObserveRetryConfigUseCase
import a_plugin.RealmFactory
import a_plugin.RealmKeyValueStore
import a_plugin.RealmWorkerStore
import a_plugin.RemoteConfigApi
import a_plugin.RemoteConfigRepository
import a_plugin.RemoteConfigRepository2
import a_plugin.RetryInterceptor
import a_plugin.ServerConfig
import a_plugin.SharedPrefsStore
import a_plugin.UpdateRemoteConfigUseCase
import androidx.core.content.pm.PackageInfoCompat
import com.evromex.android.foundation.data.FoundationRealmModule
import com.garrorio.evromex.R
import com.squareup.moshi.Moshi
import io.realm.RealmConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The remote config and what it sets: the retry interceptor of the app's HTTP client
 * (requestClientModule), the key-value store the config is kept in, the repository and its use cases.
 */
val remoteConfigModule = module {
    single { RetryInterceptor() }
    single<KeyValueRepository> {
        val realmFactory = RealmFactory(RealmConfiguration.Builder().schemaVersion(0).modules(FoundationRealmModule()).build())
        KeyValueRepositoryImpl(RealmKeyValueStore(RealmWorkerStore(realmFactory), realmFactory), SharedPrefsStore(androidContext()))
    }
    single<RemoteConfigRepository> {
        val context = androidContext()
        val versionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        RemoteConfigRepository2(
            Moshi.Builder().build(), context, get(), RemoteConfigApi(get(), { get<ServerConfig>() }), versionCode.toInt(), R.raw.remote_config,
        )
    }
    factory { UpdateRemoteConfigUseCase(get()) }
    factory { ObserveRetryConfigUseCase(get(), get()) }
}
