/*
 * Opens the app's MVVM screen that the serving-size-selection action resolves to, calls its
 * activity view model directly, and checks the effects outside the UI: a plan entry in Realm and a
 * conversion posted to the local server. screen() builds the activity from the action intent and
 * idles the main looper. awaitValue polls until its reader gives a non-null value. Each test
 * points EnvironmentStateStore at the server before building the screen.
 */
package com.evromex.android.foundation.presentation.architecture

import a_plugin.ActionIntents
import a_plugin.DateFormats
import a_plugin.EnvironmentStateStore
import a_plugin.RealmProvider
import a_plugin.ServingSizeSelectionDetailInfo
import a_plugin.ServingSizeVariantViewModel
import android.app.Activity
import android.os.Looper
import com.evromex.android.idleUntil
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.storeLocalization
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/** The presenter of an MVVM screen runs the recipe actions through the screen and tracks search conversions. */
@RunWith(RobolectricTestRunner::class)
class MvvmPresenterTest {

    /**
     * A getter, so the current application is read on each use, not captured when the instance is
     * built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<Activity>? = null
    private val server = StandInServer().start()

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // The main looper runs the work the destroyed screen posted before the server stops.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun screen(): MvvmActivity {
        // The action's payload is a one-variant ServingSizeSelectionDetailInfo; neither test reads
        // it back.
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_SERVING_SIZE_SELECTION",
            ServingSizeSelectionDetailInfo(listOf(ServingSizeVariantViewModel("r-4", "4", true, "portions"))), null)
        // The activity class comes from the manifest's mapping of the action and is loaded by
        // name.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the resolved activity is not an MvvmActivity.
        return controller!!.get() as MvvmActivity
    }

    // The actions run on the io scheduler and end on the main thread.
    private fun <T> awaitValue(read: () -> T?): T {
        var value: T? = null
        // also stores each read before the null check, so the last non-null value is returned
        // without reading again.
        idleUntil { read().also { value = it } != null }
        return value ?: error("no value")
    }

    @Test
    fun cookTodayFromTheScreensPresenterPlansTheRecipeToday() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // Called with a null first argument, recipe id r-today and title Stew; today's plan is
        // expected to gain that id.
        screen().activityViewModel.logInfo(null, "r-today", "Stew")

        // Looks up today's MyWeekEnhancedDayDb row by a dayKey formatted with DateFormats; takeIf
        // keeps the wait going until r-today is listed.
        val planned = awaitValue {
            GlobalContext.get().get<RealmProvider>().realm().map { realm ->
                realm.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", DateFormats.formatDate(LocalDate.now())).findFirst()
                    ?.recipes?.map { it.id }.orEmpty()
            }.blockingGet().takeIf { "r-today" in it }
        }
        // Counting matches, not just checking presence, fails the test if the recipe was planned
        // twice.
        assertEquals(1, planned.count { it == "r-today" })
    }

    @Test
    fun aConversionIsPostedToTheSearchHomesConversionLink() {
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }

        // Event "purchase" with the search ids in a map and recipe r-1; the expected body lists
        // the map's entries first, then recipeId and eventName.
        screen().activityViewModel.setUserProperties("purchase", mapOf("queryId" to "q1", "userId" to "u1", "indexName" to "recipes"), "r-1")

        // The path is read until its body is no longer "{}", that is, until a conversion has been
        // stored.
        awaitValue { URL(server.baseUrl + "/search/insights/conversions").readText().takeIf { it != "{}" } }
        assertEquals(
            """{"queryId":"q1","userId":"u1","indexName":"recipes","recipeId":"r-1","eventName":"purchase"}""",
            URL(server.baseUrl + "/search/insights/conversions").readText(),
        )
    }
}
