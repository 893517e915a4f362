/*
 * Implements EnvironmentSettings by passing every call straight to the injected ServerUrlProvider,
 * with no caching, checks or scheduling of its own. The results, errors and threading of each
 * returned Single, Completable or Observable are whatever the provider gives, and calls reach it
 * in the order callers make them.
 */
package com.evromex.android.foundation.presentation

import a_plugin.EnvironmentSettings
import a_plugin.ServerUrlProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class EnvironmentSettingsImpl(
    private val repositoryImpl: ServerUrlProvider
) : EnvironmentSettings {
    override fun loadAlternativeHomeDocumentUrl():
        Single<String> = repositoryImpl.loadAlternativeHomeDocumentUrl()

    override fun hasAlternativeHomeDocumentUrl():
        Single<Boolean> = repositoryImpl.hasAlternativeHomeDocumentUrl()

    override fun setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl: String):
        Completable = repositoryImpl.setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl)

    override fun removeAlternativeHomeDocumentUrl():
        Completable = repositoryImpl.removeAlternativeHomeDocumentUrl()

    override fun isProdEnvironment():
        Single<Boolean> = repositoryImpl.isProdEnvironment()

    override fun isIntegrationEnvironment():
        Single<Boolean> = repositoryImpl.isIntegrationEnvironment()

    override fun isDemoEnvironment():
        Single<Boolean> = repositoryImpl.isDemoEnvironment()

    override fun loadBaseUrl():
        Single<String> = repositoryImpl.loadBaseUrl()

    override fun loadEnvironment():
        Single<String> = repositoryImpl.loadEnvironment()

    /**
     * Unlike the functions, this value is read from the provider only once, when the object is
     * built, so every later subscriber shares the stream the provider exposed at that moment.
     */
    override val environmentChanged:
        Observable<String> = repositoryImpl.environmentChanged

    override fun hasEnvironment():
        Completable = repositoryImpl.hasEnvironment()

    override fun updateEnvironment(baseUrl: String):
        Completable = repositoryImpl.updateEnvironment(baseUrl)
}
