package a_plugin

/**
 * Where the root home document of the current environment is: the environment's base URL, or an
 * alternative home document URL that replaces it.
 */
interface EnvironmentSettings {
    fun hasAlternativeHomeDocumentUrl(): SingleResult<Boolean>

    fun loadAlternativeHomeDocumentUrl(): SingleResult<String>

    fun loadBaseUrl(): SingleResult<String>

    fun setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl: String): Completable

    fun removeAlternativeHomeDocumentUrl(): Completable

    fun isDemoEnvironment(): SingleResult<Boolean>
}
