/*
 * Reads the stored language and country codes while holding the storage wrapper's lock. Returns a
 * Localization, or a MissingLocalization error if either code is absent.
 */
package a_plugin

class LanguageKeyLoader(private val coreStorageWrapper: CoreStorageWrapper) {

    suspend fun load(): Outcome<Localization> = synchronized(coreStorageWrapper) {
        val languageCode = StorageReader.getString(coreStorageWrapper.storage, "simple_key_language_code")
        val countryCode = StorageReader.getString(coreStorageWrapper.storage, "simple_key_country_code")
        if (languageCode != null && countryCode != null) {
            Outcome.Success(Localization(countryCode, languageCode))
        } else {
            Outcome.Failure.Error(MissingLocalization)
        }
    }
}
