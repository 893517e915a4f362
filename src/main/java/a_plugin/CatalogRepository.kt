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
    /** The pages, read from the array once. */
    private val pages: List<WhatsNewPage> by lazy {
        xmlModelLoader.loadXmlModels<WhatsNewPage>(resourceArray, context, WhatsNewPageXmlMapper())
    }

    /** All pages, or only those not yet seen; read when subscribed. */
    internal fun loadPages(includeSeen: Boolean): Single<List<WhatsNewPage>> = Single.fromCallable {
        val seen = seenIds()
        pages.filter { includeSeen || it.id.toString() !in seen }
    }

    /** Marks every page of the array as seen; nothing is written until subscribed. */
    fun markAllSeen(): Completable = Completable.defer {
        val ids = (seenIds() + pages.map { it.id.toString() }).distinct()
        keyValueRepository.setValue("WHATS_NEW_SEEN_PAGE_IDS", ids.joinToString(","))
    }

    private fun seenIds(): List<String> =
        keyValueRepository.getValue("WHATS_NEW_SEEN_PAGE_IDS", "").split(",").filter { it.isNotEmpty() }
}
