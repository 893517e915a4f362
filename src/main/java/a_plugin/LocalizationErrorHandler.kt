/*
 * When localization is non-null it logs at level 2. Otherwise it logs an error carrying error
 * under the LocalizationRepository tag.
 */
package a_plugin

internal class LocalizationErrorHandler {

    suspend operator fun invoke(localization: Localization?, error: Throwable?) {
        when (localization != null) {
            true -> AppLogger.log(2, "No localization set in local store, using default")
            false -> AppLogger.error(message = "Failed to read localization from local store, using default", tag = "LocalizationRepository", throwable = error)
        }
    }
}
