package a_plugin

import androidx.lifecycle.viewModelScope
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.reactivex.rxjava3.disposables.Disposable
import io.realm.Realm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * The notification center's view model: the stored items that are shown, newest first
 * (DescendingComparator), and their unread count (NotificationCounter, null when none is unread).
 * Invoking an item marks its stored row read and reads the items again.
 */
class NotificationCenterViewModel2(
    val isFeatureToggleNewPermissionsEnabledUseCase: IsFeatureToggleNewPermissionsEnabledUseCase,
    val observeNotificationCenterItemsFromDbUseCase: NotificationSettingsProvider,
    val notificationsUiStateMapper: NotificationsUiStateMapper,
    val trackCampaignDeliveryFromNotificationsUseCase: CampaignDeliveryTracker,
    val realmProvider: RealmProvider,
    val notificationCenterItemFromDbMapper: NotificationCenterItemFromDbMapper,
) : BaseViewModel() {

    private val itemsState = MutableStateFlow<List<NotificationCenterItem>>(emptyList())
    val items: StateFlow<List<NotificationCenterItem>> = itemsState.asStateFlow()

    private val unreadState = MutableStateFlow<Int?>(null)
    val unreadCount: StateFlow<Int?> = unreadState.asStateFlow()

    /**
     * The state starts as NotificationCenterInitial until content replaces it.
     */
    val uiState = MutableStateFlow<NotificationCenterState>(NotificationCenterInitial)

    val state = uiState.asStateFlow()

    var permissionsEnabled = false
    var disposable: Disposable? = null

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

    /** Deletes the local-only stored items (no server id) whose validity has ended. */
    fun getRemoveNotificationCenterItem() {
        viewModelScope.launch {
            realmProvider.realm().map { realm: Realm ->
                realm.executeTransaction {
                    realm.where(NotificationCenterItemDb::class.java).isNull("remoteId")
                        .lessThan("validUntilInMillis", System.currentTimeMillis()).findAll().deleteAllFromRealm()
                }
            }.await()
            load()
        }
    }

    fun getNotificationCenterItem() {
        viewModelScope.launch { load() }
    }

    /**
     * Marks the item read (its stored row as invoked) and returns its link, the action the screen
     * runs, once the items are read again.
     */
    fun onItemInvoked(item: NotificationCenterItem, onInvoked: (String?) -> Unit) {
        viewModelScope.launch {
            realmProvider.realm().map(NotificationReadTransaction(item)).await()
            load()
            onInvoked(item.link)
        }
    }

    /** Reads the shown items; the state keeps the loading marker of the content it replaces. */
    private suspend fun load() {
        val stored = realmProvider.realm().map { realm: Realm ->
            realm.where(NotificationCenterItemDb::class.java)
                .equalTo("shouldShowNotification", true)
                .findAll()
                .map(notificationCenterItemFromDbMapper::toDomain)
        }.await()
        val sorted = stored.sortedWith(DescendingComparator())
        itemsState.value = sorted
        uiState.update {
            notificationsUiStateMapper.map(sorted, (it as? NotificationCenterContent)?.isLoading ?: LoadingState("", false))
        }
        unreadState.value = NotificationCounter.countUnreadItems(sorted)
    }
}
