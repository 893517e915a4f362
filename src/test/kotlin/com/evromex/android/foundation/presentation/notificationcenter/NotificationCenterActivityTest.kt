/*
 * Opens NotificationCenterActivity under Robolectric with the app's Koin graph. Items are seeded
 * either straight into NotificationCenterItemDb through RealmProvider, or through the notification
 * sync reading a local StandInServer. The screen is then checked through its visible texts, its
 * semantics nodes and a drawn bitmap. Each opened controller is kept in screens so close can shut
 * every one down after its test.
 */
package com.evromex.android.foundation.presentation.notificationcenter

import a_plugin.AppColors
import a_plugin.EnvironmentStateStore
import a_plugin.PurchaseRepository
import a_plugin.RealmProvider
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.clickable
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.evromex.android.foundation.presentation.notificationcenter.view.NotificationCenterActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.texts
import com.evromex.android.windows
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsOverviewRoute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServer

// The notification center, opened by its class, lists the stored items that are shown, newest first, and marks a
// tapped one read in the app's Realm; it shows its loading indicator first, the empty state without items, the stand-in
// server's items (as its sync stores them) with the unread ones highlighted, and opens a tapped one's link.
@RunWith(RobolectricTestRunner::class)
class NotificationCenterActivityTest {

    /**
     * A getter, so RealmProvider is looked up in Koin on each use instead of being held by the
     * test.
     */
    private val realm get() = GlobalContext.get().get<RealmProvider>()
    private val screens = mutableListOf<ActivityController<NotificationCenterActivity>>()

    // A screen left open mid-fade stops the Compose frames of later tests: each is closed after its test.
    @After
    fun close() {
        screens.forEach { it.pause().stop().destroy() }
        // Restored after the screens are destroyed, since one test pauses frames; the two frames
        // let what the closing screens queued run.
        ShadowChoreographer.setPaused(false)
        runFrames(2)
    }

    /**
     * The controller is recorded before it is returned, so close reaches every screen a test
     * opened.
     */
    private fun open() = Robolectric.buildActivity(NotificationCenterActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), NotificationCenterActivity::class.java)).setup().also { screens += it }.get()

    /** Stores only the items the stand-in server lists, through the notification center's sync. */
    private fun storeTheServersItems(json: String) {
        // Empties the item table first, so after the sync only the server's items are stored.
        realm.realm().map { db -> db.executeTransaction { it.where(NotificationCenterItemDb::class.java).findAll().deleteAllFromRealm() } }.blockingGet()
        val server = StandInServer().start()
        try {
            // Points the app's environment at this server, so the sync's request reaches it.
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
            server.put("/notifications", json)
            // The sync is the Koin component qualified "notification center sync"; blockingAwait
            // makes sure the items are stored before the server stops.
            GlobalContext.get().get<PurchaseRepository>(named("notification center sync")).execute().blockingAwait()
        } finally {
            // Stopped even when the sync fails, so no server from this test keeps running.
            server.stop()
        }
    }

    @Test
    fun showsItsLoadingIndicatorThenTheEmptyState() {
        storeTheServersItems("[]")
        // Frames come as the clock moves: the first shows what the screen starts with.
        ShadowChoreographer.setPaused(true)
        val screen = open()

        // One frame of exactly the Choreographer's frame delay, taken while the list is still
        // loading, so the indeterminate progress indicator is in the semantics tree.
        runFrames(1, ShadowChoreographer.getFrameDelay())
        assertTrue(semanticsNodes(*windows(screen)).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate })
        awaitText(screen, "No notifications yet")
        assertEquals(listOf("No notifications yet", "Your notifications will show up here.", "Notifications"), texts(screen))
    }

    /**
     * Native graphics make drawing a view produce real pixels, which the colour check reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun listsTheServersItemsWithTheUnreadOneHighlighted() {
        storeTheServersItems("""[{"id":"n-1","title":"New recipes","message":"Ten new dishes","link":"https://example.com/n-1"},""" +
            """{"id":"n-2","title":"Quince season","message":"Five quince dishes","link":"https://example.com/n-2"}]""")
        // Marks n-2 invoked, so it counts as read; n-1 stays unread and is expected on the
        // highlight background.
        realm.realm().map { db -> db.executeTransaction { it.where(NotificationCenterItemDb::class.java).equalTo("remoteId", "n-2").findFirst()!!.wasInvoked = true } }.blockingGet()
        val screen = open()

        awaitText(screen, "Quince season")
        runFrames(20)
        // Sorted because the order of the texts is not what this test checks.
        assertEquals(listOf("Five quince dishes", "New recipes", "Notifications", "Quince season", "Ten new dishes"), texts(screen).sorted())
        val root = screen.window.decorView
        // Draws the whole decor view into an ARGB bitmap so pixel colours can be compared with
        // AppColors.
        val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // A row's background, read in its padding.
        fun background(title: String) = semanticsNodes(root).clickable(title).boundsInWindow.let { drawn.getPixel(it.left.toInt() + 4, it.top.toInt() + 4) }
        // Unread n-1 is drawn on the highlight colour and read n-2 on the base colour; toArgb
        // gives the same int form that getPixel returns.
        assertEquals(AppColors().background.highlight.toArgb(), background("New recipes"))
        assertEquals(AppColors().background.base.toArgb(), background("Quince season"))
    }

    @Test
    fun aTappedRowOpensItsLink() {
        // A single item whose link is an in-app deep link to the goals overview.
        storeTheServersItems("""[{"id":"n-1","title":"Your goals","message":"See how you are doing","link":"com.garrorio.evromex://mg/overview"}]""")
        val screen = open()

        awaitText(screen, "Your goals")
        click(screen, "Your goals")
        // Idles one frame at a time until some activity start has been recorded.
        idleUntil(frame) { shadowOf(screen).peekNextStartedActivity() != null }
        // Drains every started intent and keeps the single one with no action: the host that
        // carries the route.
        val host = generateSequence { shadowOf(screen).nextStartedActivity }.toList().single { it.action == null }
        assertEquals(MyGoalsOverviewRoute.routeKey.route, host.getStringExtra("mg_route_key"))
    }

    @Test
    fun listsTheStoredNotificationsAndMarksATappedOneRead() {
        val realm = GlobalContext.get().get<RealmProvider>()
        realm.realm().map { db ->
            db.executeTransaction {
                // The app's Realm stand-in outlives a test: only this test's rows are stored.
                it.where(NotificationCenterItemDb::class.java).findAll().deleteAllFromRealm()
                // old has a message, a link and the oldest timestamp; new has neither; hidden is
                // stored with shouldShowNotification false.
                it.insertOrUpdate(NotificationCenterItemDb(localId = "old", remoteId = "server-old", title = "Old", message = "Tap me", link = "com.garrorio.evromex://mg/overview", addedTimeStamp = 1L))
                it.insertOrUpdate(NotificationCenterItemDb(localId = "new", remoteId = "server-new", title = "New", addedTimeStamp = 2L))
                it.insertOrUpdate(NotificationCenterItemDb(localId = "hidden", remoteId = "server-hidden", title = "Hidden", addedTimeStamp = 3L, shouldShowNotification = false))
                // Local-only and past its validity: removed as the screen opens.
                it.insertOrUpdate(NotificationCenterItemDb(localId = "expired", title = "Expired", addedTimeStamp = 4L, validUntilInMillis = 5L))
            }
        }.blockingGet()
        val screen = open()

        val shown = awaitText(screen, "Old")
        // Newest first: New (timestamp 2) with its blank message line, then Old with "Tap me",
        // then the screen title. Hidden and expired rows are not listed.
        assertEquals(listOf("New", "", "Old", "Tap me", "Notifications"), shown)

        click(screen, "Old")
        // Reads from Realm the localIds of rows whose wasInvoked is set.
        fun invoked() = realm.realm().map { it.where(NotificationCenterItemDb::class.java).findAll().filter { row -> row.wasInvoked }.map { row -> row.localId } }.blockingGet()
        idleUntil(frame) { invoked().isNotEmpty() }
        assertEquals(listOf("old"), invoked())
        // hidden stays stored even though it is not shown, while expired is gone, deleted as the
        // screen opened.
        assertEquals(listOf("hidden", "new", "old"), realm.realm().map { it.where(NotificationCenterItemDb::class.java).findAll().map { row -> row.localId }.sorted() }.blockingGet())
        // The texts are unchanged after the tap: marking a row read keeps it in the list.
        assertEquals(listOf("New", "", "Old", "Tap me", "Notifications"), texts(screen))
    }
}
