/*
 * Loads recommendations for a daily-plan view model and requests auth tokens. loadRecommendations
 * reads the recommender feature toggle, loads recipe weeks with it, waits for the first result and
 * then either stores the mapped items in the UI state, calls the no-recommendation callback, or
 * queues an error toast. requestAuthToken splits the credentials pair and passes it, with the
 * client id and secret, to the token store under the key "auth:token".
 */
package a_plugin

import java.util.concurrent.CancellationException

import com.evromex.android.foundation.presentation.extensions.withDefaultSchedulers
import com.garrorio.evromex.R

class RecommendationAuthLambda {

    suspend fun loadRecommendations(tmdeDailyPlanViewModel: DailyPlanLifecycleHandler, onNoRecommendation: () -> Unit) {
        val uiStateFlow = tmdeDailyPlanViewModel.uiState
        val result = runCatching {
            val repository = tmdeDailyPlanViewModel.recipeWeeksRepository
            // The toggle value chooses how recipe weeks are loaded; firstOrError reduces the
            // stream to its first emission and fails if the stream ends without one.
            repository.featureToggles.observe("featureToggleRecommenderMarkets")
                .flatMapObservable { enable -> repository.loadRecipeWeeks(enable) }
                .firstOrError()
                .withDefaultSchedulers()
                .await()
        }
        // Cancellation is passed on instead of being treated as a failed load.
        val error = result.exceptionOrNull()
        // runCatching also catches cancellation, so it must be rethrown here before the success
        // and failure branches run.
        if (error is CancellationException) throw error
        result.onSuccess { items ->
            AppLogger.log("Load recommendations success $items")
            // Read, copy and compareAndSet repeat until no other writer changed the state in
            // between, so concurrent updates are not lost; buildItems runs again on each retry.
            do {
                val state = uiStateFlow.value
                val mapper = tmdeDailyPlanViewModel.recommendationMapper
                val updated = state.copy(
                    recommendationsLoaded = true,
                    recommendations = mapper.buildItems(items)
                )
            } while (!uiStateFlow.compareAndSet(state, updated))
        }.onFailure {
            // An empty result is reported through the callback alone, with no toast; every other
            // failure leaves the loaded flag unchanged and adds an error toast.
            if (it is NoRecommendationException) {
                AppLogger.log("No recommendation")
                onNoRecommendation()
            } else {
                // Appends to the current toast list with the same retry loop, so toasts queued
                // concurrently are kept.
                do {
                    val state = uiStateFlow.value
                    val updated = state.copy(
                        toasts = state.toasts + ToastRequest(R.string.tmde_mobile_error_default_title, ToastType.ERROR)
                    )
                } while (!uiStateFlow.compareAndSet(state, updated))
            }
        }
    }

    suspend fun requestAuthToken(
        tokenStore: AuthTokenStore,
        clientId: String,
        clientSecret: String,
        credentials: Pair<String, String>,
    ): Any? {
        // The pair is read as login first, then password.
        val (login, password) = credentials
        return tokenStore.withKey(
            "auth:token",
            AuthTokenRequest(tokenStore, clientId, clientSecret, login, password, null)
        )
    }
}
