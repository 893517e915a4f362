/*
 * Presenter that, once bound, loads the what's-new pages, marks them seen and hands the mapped
 * pages to the view. Load or mark failures are only logged, so the view then gets no data. Option
 * choices are reported to the analytics tracker.
 */
package a_plugin

import android.util.Log
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

class WhatsNewPresenter(
    view: SubscriberContract,
    private val loadWhatsNewPagesUseCase: CatalogRepository,
    private val setWhatsNewSeenUseCase: SetWhatsNewSeenUseCase,
    private val mapper: WhatsNewPageMapper,
    private val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    private val whatsNewView = view

    override fun getDefaultMessage(): String = "whatsnew_id_%s"

    /**
     * An empty format argument skips the base message display entirely.
     */
    override fun showFormattedMessage(formatArgument: String, errorMessage: String?) {
        if (formatArgument.isNotEmpty()) {
            super.showFormattedMessage(formatArgument, errorMessage)
        }
    }

    /**
     * Logs a whats_new event carrying the chosen value under the option parameter.
     */
    fun trackWhatsNewOption(value: String) {
        mvpPresenterParams.firebaseTracker
            .logEvent("whats_new", "option" to value)
    }

    override fun onBind() {
        super.onBind()

        // The pages are marked seen only after loading succeeds, and they pass through unchanged.
        // The subscription is kept in disposables.
        loadWhatsNewPagesUseCase.loadPages(true)
            .flatMap { pages -> setWhatsNewSeenUseCase.markSeen().toSingleDefault(pages) }
            .applySchedulers()
            .subscribeBy(
                onSuccess = this::setupViewData,
                onError = { Log.e("WhatsNewPresenter", "Loading what's new pages failed", it) }
            )
            .also { disposables.add(it) }
    }

    private fun setupViewData(pages: List<WhatsNewPage>) {
        mapper.executeToDomainPageList(pages)
            .let {
                whatsNewView.setupViews(it)
            }
    }

    companion object {
        const val INITIAL_ZERO = 0
    }
}
