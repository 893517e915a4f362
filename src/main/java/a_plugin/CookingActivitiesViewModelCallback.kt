package a_plugin

import com.garrorio.evromex.R
import kotlinx.coroutines.flow.update

/**
 * CookingActivitiesViewModel's subscribers, chosen by [kind]: 2 takes the stored cooking activities
 * with the profile picture into the screen's state; 3 (a failed command) shows the error message.
 */
class CookingActivitiesViewModelCallback(
    val viewModel: CookingActivitiesViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            2 -> {
                val (activities, picture) = o as Pair<*, *>
                val fallback = viewModel.cookingActivitiesUiStateMapper.leadingInfoFallbackText
                val items = (activities as List<*>).filterIsInstance<CookingActivity>().map {
                    CookingActivityUiState(it.id, it.cookingActivityId, it.deviceId, it.primaryInfo, it.leadingInfoText ?: fallback, (picture as Optional<*>).value as String?)
                }
                viewModel._uiState.update {
                    it.copy(
                        cookingActivities = items,
                        activities = (activities as List<*>).filterIsInstance<CookingActivity>(),
                        contentState = if (items.isEmpty()) CookingActivityContentState.Empty
                        else CookingActivityContentState.CookingActivitiesLoaded(items),
                    )
                }
            }
            else -> {
                AppLogger.error("Cooking activity command failed", throwable = o as Throwable)
                viewModel._uiState.update { it.copy(errorMessage = R.string.app_cookingcenter_error) }
            }
        }
    }
}

/** Logs a failure of the cooking activities' stream (kind 0, CookingActivitiesViewModel). */
class CookingActivitiesErrorHandler(val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.error("Could not observe the cooking activities", throwable = error)
    }
}

/** Logs that the stop-alert command was sent (kind 4, CookingActivitiesViewModel). */
class CookingActivityCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
        AppLogger.info("Stop alert command sent")
    }
}
