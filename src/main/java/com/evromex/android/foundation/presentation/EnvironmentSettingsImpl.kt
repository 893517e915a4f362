package com.evromex.android.foundation.presentation

import a_plugin.Completable
import a_plugin.EnvironmentSettings
import a_plugin.Observable
import a_plugin.ServerUrlProvider
import a_plugin.SingleResult

/**
 * Forwards every call unchanged to the ServerUrlProvider, adding no caching, validation or
 * threading of its own.
 */
class EnvironmentSettingsImpl(
    private val repositoryImpl: ServerUrlProvider
) : EnvironmentSettings {
    override fun loadAlternativeHomeDocumentUrl():
        SingleResult<String> = repositoryImpl.loadAlternativeHomeDocumentUrl()

    override fun hasAlternativeHomeDocumentUrl():
        SingleResult<Boolean> = repositoryImpl.hasAlternativeHomeDocumentUrl()

    override fun setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl: String):
        Completable = repositoryImpl.setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl)

    override fun removeAlternativeHomeDocumentUrl():
        Completable = repositoryImpl.removeAlternativeHomeDocumentUrl()

    override fun isProdEnvironment():
        SingleResult<Boolean> = repositoryImpl.isProdEnvironment()

    override fun isIntegrationEnvironment():
        SingleResult<Boolean> = repositoryImpl.isIntegrationEnvironment()

    override fun isDemoEnvironment():
        SingleResult<Boolean> = repositoryImpl.isDemoEnvironment()

    override fun loadBaseUrl():
        SingleResult<String> = repositoryImpl.loadBaseUrl()

    override fun loadEnvironment():
        SingleResult<String> = repositoryImpl.loadEnvironment()

    /**
     * Read once at construction, so this always returns the provider's stream as it was then.
     */
    override val environmentChanged:
        Observable<String> = repositoryImpl.environmentChanged

    override fun hasEnvironment():
        Completable = repositoryImpl.hasEnvironment()

    override fun updateEnvironment(baseUrl: String):
        Completable = repositoryImpl.updateEnvironment(baseUrl)
}
