package com.evromex.android.presentation.actions

import a_plugin.DateFormats
import a_plugin.EnvironmentStateStore
import a_plugin.RealmProvider
import a_plugin.RecipeActionDetailInfo
import a_plugin.RxBroadcast
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.aZoneWhoseDateIsNotUtcs
import com.evromex.android.broadcastOf
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import java.net.URL
import java.time.LocalDate
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The recipe actions a screen runs add the recipe to today in My week. */
@RunWith(RobolectricTestRunner::class)
class RecipeActionsTest {

    private val koin get() = GlobalContext.get()
    private val zone = TimeZone.getDefault()
    private val server = StandInServer().start()

    @After
    fun restoreTheZone() {
        TimeZone.setDefault(zone)
        server.stop()
    }

    private fun screenBroadcast(): RxBroadcast {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName)
        val screen: Activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return broadcastOf(screen)
    }

    @Test
    fun cookTodayPlansTheRecipeToday() {
        // In a zone whose date is not UTC's, today is the device's day.
        TimeZone.setDefault(aZoneWhoseDateIsNotUtcs())
        // The app's store outlives a test in this JVM: no day planned before.
        koin.get<RealmProvider>().realm().map { realm -> realm.executeTransaction { it.delete(MyWeekEnhancedDayDb::class.java) } }.blockingGet()
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        screenBroadcast().send(
            "com.garrorio.evromex.ACTION_COOK_TODAY",
            RecipeActionDetailInfo(recipeId = "r-week", recipeTitle = "Stew"),
        ).blockingAwait()

        val planned = koin.get<RealmProvider>().realm().map { realm ->
            realm.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", DateFormats.formatDate(LocalDate.now())).findFirst()
                ?.recipes?.map { it.id to it.recipeType }.orEmpty()
        }.blockingGet()
        // A recipe without a source is one of the app's own, not a customer recipe.
        assertEquals(listOf("r-week" to "GARRORIO"), planned)
        // It is planned on the server as well.
        assertTrue(URL("${server.baseUrl}/planning/my-day-enhanced/${LocalDate.now()}/recipes").readText().contains("\"recipeId\":\"r-week\""))
    }
}
