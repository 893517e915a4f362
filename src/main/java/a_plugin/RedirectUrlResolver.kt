package a_plugin

import com.garrorio.evromex.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class RedirectUrlResolver(
    private val store: ForYouViewModel,
    private val url: String,
    private val onRedirectResolved: (String) -> Unit
) {
    suspend fun resolve() {
        // runCatching catches every Throwable from the use case; cancellation is rethrown, and any
        // other failed resolution is logged and shown rather than thrown out of resolve.
        runCatching {
            store.resolveRedirectUrlUseCase(url)
        }
            .onSuccess { onRedirectResolved(it.toString()) }
            .onFailure {
                if (it is CancellationException) throw it
                AppLogger.error("Could not resolve redirect url", throwable = it)
                store.carouselRecommendationsState.update { state ->
                    if (state is ForYouContentState) {
                        state.withErrorMessage(R.string.tmde_mobile_error_default_title)
                    } else {
                        state
                    }
                }
            }
    }
}
