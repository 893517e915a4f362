package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The For You screen's assistant button (the screen's PromoViewModel, ForYouScreenDataLoader's
 * AssistantViewModel; declared nowhere, written from its callers): shown while the remote config's
 * assistant toggle is on.
 */
class PromoViewModel(private val featureToggles: FeatureToggleStore) : DisposableViewModel() {

    val assistantVisible = MutableStateFlow(false)

    /** Whether the assistant button is active (pressable). */
    val assistantActive = MutableStateFlow(true)

    fun loadFlags() {
        disposables.add(
            featureToggles.isFeatureEnabled("featureToggleAssistant").applySchedulers()
                .subscribeBy(onError = { AppLogger.error("Could not read the assistant toggle", throwable = it) }) { assistantVisible.value = it }
        )
    }
}
