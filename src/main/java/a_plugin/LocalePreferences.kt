package a_plugin

import java.util.Locale

class LocalePreferences(private val repository: KeyValueRepository) : LocaleKeyValueRepository {

    /**
     * Fallback tag, taken from the device default locale when this object is built.
     */
    private var languageTag: String = Locale.getDefault().toLanguageTag()

    companion object {
        private const val LOCALE_KEY = "LOCALE_KEY"
    }

    override fun getLanguageTag(): String {
        // Returns the stored tag, or the fallback when nothing is stored under LOCALE_KEY.
        val storedTag = repository.getValue(LOCALE_KEY, languageTag)
        // The resolved tag is written back, so the fallback is stored after the first read.
        repository.setValue(LOCALE_KEY, storedTag).subscribe()
        return storedTag
    }
}
