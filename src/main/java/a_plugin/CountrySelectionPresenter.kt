package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingViewSingle
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class CountrySelectionPresenter(
    private val view: MarketSelectionView,
    private val saveLocaleUseCase: SaveLocaleUseCase,
    private val loadMarketListWithCountryCodeUseCase: LoadMarketListUseCase,
    private val mapper: LocalizedItemMapper,
    private val mvpPresenterParams: MvpPresenterParams,
    private val setMarketSelectionCompletedUseCase: SetMarketSelectionCompletedUseCase
) : BasePresenter<MarketSelectionView, PluginCall>(mvpPresenterParams, view) {
    private val marketsState: ValueStateFlow<List<MarketsResponse.MarketItem>> = StateFlowFactory.create(emptyList())

    override fun onBind() {
        // Added to disposables so the load is disposed together with the presenter's other
        // subscriptions.
        disposables.add(
            loadMarketListWithCountryCodeUseCase()
                .applySchedulersSingle()
                .applyLoadingViewSingle(view)
                .subscribeBy(
                    onError = {
                        loge("Something went wrong during market selection screen data load", it)
                        view.showMarketInError()
                    },
                    onSuccess = { (configItems, marketItems) ->
                        marketsState.setValue(emptyList())
                        mapper(configItems, marketItems, marketsState)
                    }
                )
        )
    }

    override fun getDefaultMessage() = "country_selection"

    override fun onUnbind() {
        super.onUnbind()
        // Clears the markets so a later bind does not show old items before its own load finishes.
        marketsState.setValue(emptyList())
    }
}
