package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Where the root home document of the current environment is: the environment's base URL, or an
 * alternative home document URL that replaces it.
 */
interface EnvironmentSettings {
    fun hasAlternativeHomeDocumentUrl(): Single<Boolean>

    fun loadAlternativeHomeDocumentUrl(): Single<String>

    fun loadBaseUrl(): Single<String>

    fun setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl: String): Completable

    fun removeAlternativeHomeDocumentUrl(): Completable

    fun isDemoEnvironment(): Single<Boolean>
}
