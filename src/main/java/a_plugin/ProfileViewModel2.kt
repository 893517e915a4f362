/*
 * Holds profile screen state in two MutableStateFlows, a logging-out flag and a list of profile
 * items, and exposes read-only views of both. sharedItemsFlow re-emits the item list through
 * ProfileItemsCollector and is started eagerly in viewModelSingletonScope, holding null until its
 * first emission. updateLogOutStatus rebuilds footer items with a new status and leaves every
 * other item as it is.
 */
package a_plugin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ProfileViewModel2(
    val logoutExecutor: LogoutExecutor,
    val loadProfileUseCase: ProfileSource,
    val loadSubscriptionUseCase: LoadSubscriptionUseCase,
    val loadPrivateUserProfileUseCase: LoadPrivateUserProfileUseCase,
    val checkProfileImageUploadUseCase: DeleteAccountUseCase,
    val observeCookingActivitiesUseCase: CookingActivitiesHolder,
    val observeNotificationCenterItemsUseCase: NotificationSettingsProvider,
    val observeRemoteMonitoringHealthCheckDataUseCase: PushNotificationStatus,
    val observeRemoteMonitoringConfigUseCase: CapabilityObserver,
    val profileUIBuilder: ProfileUiBuilder,
    val isMyAdvisorSectionEnabledUseCase: IsMyAdvisorSectionEnabledUseCase,
    val trackNotificationsOpenedUseCase: TrackNotificationsOpenedUseCase,
) : BaseViewModel() {
    /**
     * Starts false; resetLogOutState sets it back to false.
     */
    val _isLoggingOut = MutableStateFlow(false)

    val isLoggingOutFlow = _isLoggingOut.asStateFlow()

    val _logOutItems = MutableStateFlow<List<ProfileListItem>>(listOf())

    val logOutItemsFlow = _logOutItems.asStateFlow()

    // The item list passes through ProfileItemsCollector before it is shared.
    val sharedItemsFlow =
        object : Flow<Any?> {
            // Collecting a StateFlow delivers its current list first, so the eagerly started
            // stateIn sees the list as soon as the wrapper is collected.
            override suspend fun collect(collector: FlowCollector<Any?>) {
                _logOutItems.collect(ProfileItemsCollector(collector))
            }
        }.stateIn(
            viewModelSingletonScope,
            started = SharingStarted.Companion.Eagerly,
            initialValue = null,
        )

    fun resetLogOutState() {
        _isLoggingOut.update { false }
    }

    fun updateLogOutStatus(status: UiErrorState) {
        // update may rerun this lambda if another writer changes the list at the same time, so the
        // mapping must have no side effects; an empty list stays empty.
        _logOutItems.update { currentList ->
            currentList.map { item ->
                when (item) {
                    is ProfileListItem.FooterItem -> {
                        // A new FooterItem keeps the old click handler and swaps only
                        // logOutStatus, e.g. [A, Footer(h, old)] becomes [A, Footer(h, status)];
                        // every footer in the list is replaced.
                        val footerItem =
                            ProfileListItem.FooterItem(
                                onLogOutClicked = item.onLogOutClicked,
                                logOutStatus = status,
                            )
                        footerItem
                    }

                    else -> item
                }
            }
        }
    }
}
