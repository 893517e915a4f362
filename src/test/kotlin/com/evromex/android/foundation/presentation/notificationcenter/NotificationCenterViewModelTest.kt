package com.evromex.android.foundation.presentation.notificationcenter

import a_plugin.NotificationCenterViewModel2
import a_plugin.RealmProvider
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.evromex.android.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

// The notification center's unread count (the badge), as the app's Koin gives its view model, over the app's Realm;
// NotificationCenterActivityTest lists and marks the items through the screen.
@RunWith(RobolectricTestRunner::class)
class NotificationCenterViewModelTest {

    @Test
    fun theUnreadCountFallsAsItemsAreInvoked() {
        val koin = GlobalContext.get()
        koin.get<RealmProvider>().realm().map { realm ->
            realm.executeTransaction {
                it.where(NotificationCenterItemDb::class.java).findAll().deleteAllFromRealm()
                it.insertOrUpdate(NotificationCenterItemDb(localId = "old", remoteId = "server-old", title = "Old", addedTimeStamp = 1L, link = "https://example.org/old"))
                it.insertOrUpdate(NotificationCenterItemDb(localId = "new", remoteId = "server-new", title = "New", addedTimeStamp = 2L))
                it.insertOrUpdate(NotificationCenterItemDb(localId = "hidden", title = "Hidden", addedTimeStamp = 3L, shouldShowNotification = false))
            }
        }.blockingGet()
        val viewModel = koin.get<NotificationCenterViewModel2>()

        viewModel.getNotificationCenterItem()
        idleUntil { viewModel.items.value.isNotEmpty() }
        assertEquals(2, viewModel.unreadCount.value)

        var link: String? = null
        viewModel.onItemInvoked(viewModel.items.value[1]) { link = it }
        idleUntil { link != null }
        assertEquals("https://example.org/old", link)
        assertEquals(1, viewModel.unreadCount.value)

        // With the last unread one invoked, no count is left for the badge.
        viewModel.onItemInvoked(viewModel.items.value[0]) { }
        idleUntil { viewModel.unreadCount.value == null }
        assertEquals(null, viewModel.unreadCount.value)
    }
}
