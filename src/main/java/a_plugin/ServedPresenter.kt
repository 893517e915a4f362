package a_plugin

import com.evromex.android.foundation.presentation.extensions.RxExtensionsKt
import com.evromex.android.foundation.presentation.served.ServedPage
import com.evromex.android.foundation.data.served.ServedItemMapper

class ServedPresenter(
    view: ServedView,
    val loadEvromexServedUseCase: ServedRecipesDependencies,
    val mapper: ServedItemMapper,
    val bitmapContentResolverRepository: BitmapContentResolverRepository,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter2<ServedView>(mvpPresenterParams, view) {

    val servedView: ServedView = view

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Every bind starts a new load. The previous subscription was disposed on unbind.
     */
    override fun onBind() {
        super.onBind()
        loadServed()
    }

    /**
     * Remote load, then a flat-map through the repository, a map by its dataMapper, and a flat-map
     * through the use case. Loading and error states are bound to servedView before subscribing.
     */
    fun loadServed() {
        val useCase = loadEvromexServedUseCase
        val repository = useCase.servedRepository as ServedRepository
        val source = repository.remoteDataSource.load()
        val served: RxSingle = SingleFlatMapOperator(source, ServedDataFunction(repository, 20))
        val dataMapper = repository.dataMapper
        val mapped = served.map(ServedDataFunction(dataMapper, 21))
        val withUseCase = SingleFlatMapOperator(mapped, ServedUseCaseFunction(useCase))
        val scheduled = RxExtensionsKt.applySchedulers(withUseCase)
        val disposable = io.reactivex.rxjava3.kotlin.b.d(
            RxExtensionsKt.bindErrors(RxExtensionsKt.bindLoading(scheduled, servedView), servedView),
            LoggingCallback(23),
            ServedPresenterCallback(this, 0)
        )
        // Disposed on unbind, so a result arriving after unbind is not delivered.
        disposeOnUnbind.add(disposable)
    }


    /**
     * Logs eventKey with the item's name, its type and the given index as parameters.
     */
    fun trackEvent(currentItem: ServedPage, index: Int, eventKey: String) {
        (mvpPresenterParams.eventTracker as EventTrackerImpl).logEvent(
            eventKey, *arrayOf(
                "name" to currentItem.item().name,
                "index" to index,
                "type" to currentItem.item().type
            )
        )
    }

}
