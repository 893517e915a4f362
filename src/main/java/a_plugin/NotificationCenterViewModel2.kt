package a_plugin

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class NotificationCenterViewModel2(
    val isFeatureToggleNewPermissionsEnabledUseCase: IsFeatureToggleNewPermissionsEnabledUseCase,
    val observeNotificationCenterItemsFromDbUseCase: NotificationSettingsProvider,
    val notificationsUiStateMapper: NotificationsUiStateMapper,
    val trackCampaignDeliveryFromNotificationsUseCase: CampaignDeliveryTracker,
) : BaseViewModel() {

    /**
     * The state starts as NotificationCenterInitial until content replaces it.
     */
    val uiState = MutableStateFlow<NotificationCenterState>(NotificationCenterInitial)

    val state = uiState.asStateFlow()

    var permissionsEnabled = false
    var disposable: Disposable2? = null

    /**
     * Only NotificationCenterContent gets the loading marker. Other states are returned unchanged,
     * so calls made before content exists are dropped. One LoadingState is stored, so a new id
     * replaces the previous one.
     */
    fun updateLoading(id: String, isLoading: Boolean) {
        // update applies the change atomically and retries the lambda if a concurrent write
        // happens in between.
        uiState.update { currentState ->
            currentState.let { state ->
                when (state) {
                    is NotificationCenterContent ->
                        state.copy(
                            isLoading = LoadingState(
                                id = id,
                                isEnabled = isLoading
                            ))
                    else -> state
                }
            }
        }
    }

}
