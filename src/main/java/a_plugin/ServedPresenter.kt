/*
 * Loads served pages when bound. It fetches through the repository api, maps with the repository
 * mapper and then `ServedItemsMapper`, and runs on the applied schedulers. Subscribing clears the
 * view's error and drives its loading view. An `IOException` shows `OFFLINE_OR_TIMEOUT` and any
 * other error shows `UNKNOWN`, then both are logged. Success goes to `ServedItemsHandler`.
 * `trackEvent` separately logs a page's name, index and template.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.served.ServedPage
import com.evromex.android.foundation.presentation.served.ServedPageMapper
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.IOException

class ServedPresenter(
    view: ServedView,
    val loadEvromexServedUseCase: ServedRecipesDependencies,
    val mapper: ServedPageMapper,
    val bitmapContentResolverRepository: BitmapContentResolverRepository,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    val servedView: ServedView = view

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onBind() {
        super.onBind()
        // Every `onBind` starts a fresh load, so rebinding repeats the request.
        loadServed()
    }

    fun loadServed() {
        val useCase = loadEvromexServedUseCase
        val repository = useCase.evromexServedRepository
        val source = repository.api.load()
        // The `load` result is the input to `fetchServedItems`, so the second call waits for the
        // first.
        val served = source.flatMap { repository.api.fetchServedItems(it) }
        val dataMapper = repository.mapper
        val mapped = served.map { dataMapper.map(it) }
        val withUseCase = mapped.flatMap(ServedItemsMapper(useCase))
        val scheduled = withUseCase.applySchedulers()
        val disposable = scheduled
            .doOnSubscribe { servedView.showError(false, null) }
            .applyLoadingView(servedView::updateLoadingView)
            .doOnError { servedView.showError(true, if (it is IOException) ErrorCode.OFFLINE_OR_TIMEOUT else ErrorCode.UNKNOWN) }
            .subscribeBy(
                onError = { AppLogger.error("served load failed", throwable = it) },
                onSuccess = { ServedItemsHandler(this, 0).invoke(it) }
            )
        // The subscription is kept in the presenter's `disposables` rather than dropped.
        disposables.add(disposable)
    }


    fun trackEvent(currentItem: ServedPage, index: Int, eventKey: String) {
        mvpPresenterParams.firebaseTracker.logEvent(
            eventKey, *arrayOf(
                "name" to currentItem.commonData.name,
                "index" to index,
                "type" to currentItem.commonData.template
            )
        )
    }

}
