package a_plugin

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The What's new pages of the app's resource array, and which of them were seen (their ids, kept in
 * the key-value store under "WHATS_NEW_SEEN_PAGE_IDS", comma-separated).
 */
class CatalogRepository(
    private val context: Context,
    private val keyValueRepository: KeyValueRepository,
    private val xmlModelLoader: XmlModelLoader,
    private val resourceArray: Int,
) {
    /** All pages, or only those not yet seen; read when subscribed. */
    fun loadPages(includeSeen: Boolean): Single<List<WhatsNewPage>> = Single.fromCallable {
        val seen = seenIds()
        readPages().filter { includeSeen || it.id.toString() !in seen }
    }

    /** Marks every page of the array as seen; nothing is written until subscribed. */
    fun markAllSeen(): Completable = Completable.defer {
        val ids = (seenIds() + readPages().map { it.id.toString() }).distinct()
        keyValueRepository.setValue("WHATS_NEW_SEEN_PAGE_IDS", ids.joinToString(","))
    }

    private fun seenIds(): List<String> =
        keyValueRepository.getValue("WHATS_NEW_SEEN_PAGE_IDS", "").split(",").filter { it.isNotEmpty() }

    private fun readPages(): List<WhatsNewPage> =
        xmlModelLoader.loadXmlModels<WhatsNewPageDto>(resourceArray, context, WhatsNewPageXmlMapper()).map {
            WhatsNewPage(it.image, it.title, it.text, it.backgroundColor, it.animation, it.illustration, it.id, it.featureToggleName)
        }
}
