/*
 * Robolectric tests that start the login screen through its manifest action, send it one in-app
 * broadcast action with a detail parcel, and check which activities the screen then started. The
 * `started` helper drains the shadow's queue of started activities, so each call returns only the
 * starts since the previous call; the internal-URL test relies on this to check its second link
 * apart from its first. Values the app reads, such as the server host and the notification store,
 * come from the shared Koin `GlobalContext`.
 */
package com.evromex.android.presentation.actions

import a_plugin.DeeplinkReceiverDetailInfo
import a_plugin.DetailId
import a_plugin.EnvironmentService
import a_plugin.NavigationHint
import a_plugin.NotificationCenterDetailInfo
import a_plugin.RealmProvider
import a_plugin.PluginHostRegistry
import a_plugin.PluginHostTarget
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.evromex.android.broadcastOf
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.startThroughManifest
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsOverviewRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsProgramsRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's own links, sent inside the app (ACTION_START_DEEPLINK, a tapped notification's), open their screens. */
@RunWith(RobolectricTestRunner::class)
class InAppLinksTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The screens a step started, read off the screen (a task stack gives several at once). */
    private fun started(screen: Activity) = generateSequence { shadowOf(screen).nextStartedActivity }.toList()

    @Test
    fun aMyGoalsLinkOpensItsRouteInThePluginHostAboveHome() {
        // The package is set so the action resolves only to this app's own activity.
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName))

        // `blockingAwait` waits until the returned Completable completes, so the starts are queued
        // before they are read.
        broadcastOf(screen).send(
            "com.garrorio.evromex.ACTION_START_DEEPLINK",
            DeeplinkReceiverDetailInfo("com.garrorio.evromex://mg/programs/p1", validToken = true),
        ).blockingAwait()

        // The screen is its task's root: a new task, home under the plugin host.
        val intents = started(screen)
        // `mapNotNull` drops the plugin host intent, which has no action, so HOME must be the only
        // action started.
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_HOME"), intents.mapNotNull { it.action })
        // `single` fails if no started intent, or more than one, lacks an action.
        val host = intents.single { it.action == null }
        assertEquals(PluginHostActivity::class.java.name, host.component!!.className)
        // The registry is keyed by the intent's "plugin_host_id" extra (`!!` fails if none is
        // registered); the link path "mg/programs/p1" must resolve to the programs route with
        // start program "p1", shown full screen.
        assertEquals(
            PluginHostTarget(MyGoalsProgramsRoute(startProgramId = "p1"), NavigationHint.FullScreen),
            PluginHostRegistry.configs[host.getStringExtra("plugin_host_id")]!!.resolveTarget(host),
        )
    }

    @Test
    fun anInternalUrlOpensInTheWebViewOnlyOnTheAllowedHosts() {
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName))
        // `Uri.encode` keeps the page's own "?", "=" and "/" inside the single `url` query value.
        fun open(url: String, validToken: Boolean) = broadcastOf(screen).send(
            "com.garrorio.evromex.ACTION_START_DEEPLINK",
            DeeplinkReceiverDetailInfo("com.garrorio.evromex://internalurl?url=${Uri.encode(url)}", validToken = validToken),
        ).blockingAwait()
        // The page sits on the host the app's environment reports, one of the allowed hosts, and
        // carries its own query.
        val page = "https://${GlobalContext.get().get<EnvironmentService>().getHost()}/recipes/r1?lang=de"

        open(page, validToken = true)

        val intents = started(screen)
        // Compared as a set, so the order of the two starts does not matter.
        assertEquals(setOf("com.garrorio.evromex.ACTION_START_HOME", "com.garrorio.evromex.ACTION_START_WEB_VIEW"), intents.map { it.action }.toSet())
        // The web view receives the page address decoded again, under the "action data" extra.
        assertEquals(DetailId(page), intents.single { it.action == "com.garrorio.evromex.ACTION_START_WEB_VIEW" }.getParcelableExtra<DetailId>("action data"))

        // A host neither the server's nor on the remote config's allow list: the error shows and, without a session, the splash starts.
        open("https://example.org/recipes/r1", validToken = false)

        // The toast uses a custom view; its text is read from `R.id.toastText`.
        assertEquals("Something went wrong. Please try again.", ShadowToast.getLatestToast().view!!.requireViewById<TextView>(R.id.toastText).text.toString())
        // Holds only what started after the drain above, so the splash must be the one start.
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_SPLASH"), started(screen).map { it.action })
    }

    @Test
    fun aTappedNotificationIsMarkedReadAndOpensItsLink() {
        val realm = GlobalContext.get().get<RealmProvider>()
        // The item is stored before the screen starts; the broadcast below names it only by its
        // remote id "r1".
        realm.realm().map { it.executeTransaction { db -> db.insertOrUpdate(NotificationCenterItemDb(localId = "n1", remoteId = "r1", title = "Goals")) } }.blockingGet()
        val screen = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName))

        broadcastOf(screen).send(
            "com.garrorio.evromex.ACTION_NOTIFICATION_CENTER_ITEM_INVOKED",
            NotificationCenterDetailInfo("r1", title = "Goals", link = "com.garrorio.evromex://mg/overview", eventName = "notification_center_item"),
        ).blockingAwait()

        // The row is looked up by its local id, so this checks that the remote id led to the same
        // stored item.
        assertTrue(realm.realm().map { it.where(NotificationCenterItemDb::class.java).equalTo("localId", "n1").findFirst()!!.wasInvoked }.blockingGet())
        val host = started(screen).single { it.action == null }
        // The link "mg/overview" must reach the host as the overview route's key.
        assertEquals(MyGoalsOverviewRoute.routeKey.route, host.getStringExtra("mg_route_key"))
    }
}
