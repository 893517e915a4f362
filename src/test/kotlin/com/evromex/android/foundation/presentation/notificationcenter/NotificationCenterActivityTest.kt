package com.evromex.android.foundation.presentation.notificationcenter

import a_plugin.RealmProvider
import android.content.Intent
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.evromex.android.foundation.presentation.notificationcenter.view.NotificationCenterActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.startThroughManifest
import com.evromex.android.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The notification center, opened by its class, lists the stored items that are shown, newest first, and marks a
// tapped one read in the app's Realm.
@RunWith(RobolectricTestRunner::class)
class NotificationCenterActivityTest {

    @Test
    fun listsTheStoredNotificationsAndMarksATappedOneRead() {
        val realm = GlobalContext.get().get<RealmProvider>()
        realm.realm().map { db ->
            db.executeTransaction {
                // The app's Realm stand-in outlives a test: only this test's rows are stored.
                it.where(NotificationCenterItemDb::class.java).findAll().deleteAllFromRealm()
                it.insertOrUpdate(NotificationCenterItemDb(localId = "old", remoteId = "server-old", title = "Old", message = "Tap me", addedTimeStamp = 1L))
                it.insertOrUpdate(NotificationCenterItemDb(localId = "new", remoteId = "server-new", title = "New", addedTimeStamp = 2L))
                it.insertOrUpdate(NotificationCenterItemDb(localId = "hidden", remoteId = "server-hidden", title = "Hidden", addedTimeStamp = 3L, shouldShowNotification = false))
                // Local-only and past its validity: removed as the screen opens.
                it.insertOrUpdate(NotificationCenterItemDb(localId = "expired", title = "Expired", addedTimeStamp = 4L, validUntilInMillis = 5L))
            }
        }.blockingGet()
        val screen = startThroughManifest(Intent(RuntimeEnvironment.getApplication(), NotificationCenterActivity::class.java))

        val shown = awaitText(screen, "Old")
        assertEquals(listOf("New", "Old", "Tap me", "Notifications"), shown)

        click(screen, "Old")
        fun invoked() = realm.realm().map { it.where(NotificationCenterItemDb::class.java).findAll().filter { row -> row.wasInvoked }.map { row -> row.localId } }.blockingGet()
        idleUntil(frame) { invoked().isNotEmpty() }
        assertEquals(listOf("old"), invoked())
        assertEquals(listOf("hidden", "new", "old"), realm.realm().map { it.where(NotificationCenterItemDb::class.java).findAll().map { row -> row.localId }.sorted() }.blockingGet())
        assertEquals(listOf("New", "Old", "Tap me", "Notifications"), texts(screen))
    }
}
