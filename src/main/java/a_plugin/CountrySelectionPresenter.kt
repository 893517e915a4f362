/*
 * Presents the list of markets and saves the user's chosen market and language. On bind it loads
 * the market list, shows a loading indicator while the load runs, and passes both the error and
 * the success outcome to LocalizationResultHandler instances, told apart by their second argument.
 * The view is shown from marketsState, and saveSelection reads that same list by position. Saving
 * logs tracking data first, then writes the locale, then the completion flag, and only then starts
 * the sign-in action.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import android.app.Activity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow

internal class CountrySelectionPresenter(
    val view: MarketSelectionView,
    private val saveLocaleUseCase: SaveLocaleUseCase,
    private val loadMarketListWithCountryCodeUseCase: LoadMarketListUseCase,
    val mapper: LocalizedItemMapper,
    private val mvpPresenterParams: MvpPresenterParams,
    private val setMarketSelectionCompletedUseCase: SetMarketSelectionCompletedUseCase
) : BasePresenter(mvpPresenterParams, view) {
    /**
     * Starts empty and is emptied again on unbind, so saveSelection shows the error for any
     * position until a list has been set.
     */
    val marketsState: MutableStateFlow<List<MarketInfo>> = MutableStateFlow(emptyList())

    override fun onBind() {
        super.onBind()
        // Added to disposables, so the load is tied to the presenter's subscription lifetime.
        disposables.add(
            loadMarketListWithCountryCodeUseCase()
                .applySchedulers()
                .applyLoadingView(LoadingIndicator { view.updateLoadingView(it) })
                .subscribeBy(onError = LocalizationResultHandler(this, 0), onSuccess = LocalizationResultHandler(this, 1))
        )
    }

    override fun getDefaultMessage() = "country_selection"

    /**
     * Saves the language at [languageIndex] of the market at [position] of the shown list, marks the
     * market selection completed and goes on to the sign-in; a position outside the list shows the
     * default error.
     */
    fun saveSelection(position: Int, languageIndex: Int) {
        val markets = marketsState.value
        val market = markets.getOrNull(position)
        // The language index is also checked, so a market with no languages fails here instead of
        // throwing on the lookup below.
        if (market == null || languageIndex !in market.languages.indices) {
            view.showError(R.string.tmde_mobile_error_default_title)
            return
        }
        val languageCode = market.languages[languageIndex].languageCode
        val countryCode = market.countryCode
        // Tracking keeps at most two characters: "de-AT" becomes "de", and "de" stays as it is;
        // the full code is still what gets saved.
        val trackedLanguage = if (languageCode.length > 2) languageCode.substring(0, 2) else languageCode
        mvpPresenterParams.firebaseTracker.logEvent("country_selection", "country" to countryCode, "language" to trackedLanguage)
        mvpPresenterParams.firebaseTracker.setUserProperty("country", countryCode)
        mvpPresenterParams.firebaseTracker.setUserProperty("language", trackedLanguage)
        // Through andThen, the completion flag is written only after saveLocale completes; a
        // failure in either step reaches handler 2 and skips the sign-in.
        disposables.add(
            saveLocaleUseCase.repository.saveLocale(languageCode, market.marketCode, countryCode)
                .andThen(setMarketSelectionCompletedUseCase.repository.setMarketSelectionCompleted())
                .applySchedulers()
                .subscribeBy(
                    onError = LocalizationResultHandler(this, 2),
                    onComplete = { runAction("com.garrorio.evromex.ACTION_START_LOGIN", null, onFinished = { (view as Activity).finish() }) }
                )
        )
    }

    override fun onUnbind() {
        super.onUnbind()
        marketsState.value = emptyList()
    }
}
