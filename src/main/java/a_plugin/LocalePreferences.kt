/*
 * Keeps the chosen locale tag and a market-selection flag in a key-value repository.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable
import java.util.Locale

class LocalePreferences(private val repository: KeyValueRepository) : LocaleKeyValueRepository {

    /**
     * The device locale is captured once at construction and serves only as the default when
     * nothing is stored.
     */
    private var languageTag: String = Locale.getDefault().toLanguageTag()

    companion object {
        private const val LOCALE_KEY = "LOCALE_KEY"
        private const val MARKET_SELECTION_COMPLETED = "MARKET_SELECTION_COMPLETED"
    }

    override fun getLanguageTag(): String {
        val storedTag = repository.getValue(LOCALE_KEY, languageTag)
        // Every read writes the tag back without waiting, so the default becomes stored on the
        // first read.
        repository.setValue(LOCALE_KEY, storedTag).subscribe()
        return storedTag
    }

    fun saveLocale(languageTag: String): Completable = repository.setValue(LOCALE_KEY, languageTag)

    /** Marks that the market has been picked. */
    fun setMarketSelectionCompleted(): Completable =
        repository.setValue(MARKET_SELECTION_COMPLETED, true.toString())
}
