package a_plugin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.Realm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * The notification center's view model: the stored items that are shown, newest first
 * (DescendingComparator), and their unread count (NotificationCounter, null when none is unread).
 * Invoking an item marks its stored row read and reads the items again.
 */
class NotificationCenterViewModel(
    val realmProvider: RealmProvider,
    val notificationCenterItemFromDbMapper: NotificationCenterItemFromDbMapper,
) : ViewModel() {

    private val itemsState = MutableStateFlow<List<NotificationCenterItem>>(emptyList())
    val items: StateFlow<List<NotificationCenterItem>> = itemsState.asStateFlow()

    private val unreadState = MutableStateFlow<Int?>(null)
    val unreadCount: StateFlow<Int?> = unreadState.asStateFlow()

    private val screenState = MutableStateFlow<NotificationCenterState>(NotificationCenterState.Items(emptyList()))
    val state: StateFlow<NotificationCenterState> = screenState.asStateFlow()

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

    private suspend fun load() {
        val stored = realmProvider.realm().map { realm: Realm ->
            realm.where(NotificationCenterItemDb::class.java)
                .equalTo("shouldShowNotification", true)
                .findAll()
                .map(notificationCenterItemFromDbMapper::toDomain)
        }.await()
        val sorted = stored.sortedWith(DescendingComparator())
        itemsState.value = sorted
        screenState.value = NotificationCenterState.Items(sorted)
        unreadState.value = NotificationCounter.countUnreadItems(sorted)
    }
}
