package com.evromex.android.planner.presentation.sync

import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import a_plugin.RealmProvider
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import android.content.Context
import android.os.Parcelable
import com.evromex.android.forgetMyWeek
import com.evromex.android.idleUntil
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.put
import com.evromex.android.startWorkManager
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

// The planner's sync, asked for as a plan's change asks for it (ACTION_TRIGGER_PLANNER_SYNC through the app's action
// handlers): its worker reads the server's weeks into the My week tables and broadcasts that it has finished.
@RunWith(RobolectricTestRunner::class)
class PlannerSyncWorkerTest {

    private val server = StandInServer().start()
    private val handlers get() = GlobalContext.get().get<MutableList<RecipeActionListener>>(named("action handlers"))
    private val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val listener = object : RecipeActionListener {
        override fun handleAction(context: Context?, rxBroadcast: RxBroadcast, actionId: String, parcelable: Parcelable?, integer: Int?): Completable {
            heard += actionId
            return Completable.complete()
        }
    }

    @After
    fun tearDown() {
        handlers.remove(listener)
        server.stop()
        forgetMyWeek()
    }

    @Test
    fun theSyncReadsTheServersWeeksIntoMyWeekAndSaysItHasFinished() {
        // WorkManager lives on from earlier tests, whose plan changes may have left a planner sync waiting on their
        // stopped server; the sync is unique, kept while one waits, so that one is cancelled first.
        startWorkManager().cancelUniqueWork(PlannerSyncWorker::class.java.name).result.get()
        forgetMyWeek()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val today = LocalDate.now()
        // A day of the third week from today is read, the day after the planner's weeks is not; a day the server no
        // longer plans leaves the tables.
        server.put("/planning/my-day-enhanced/${today.plusDays(20)}/recipes", """[{"recipeId":"r1","title":"Soup","mealTime":"LUNCH","recipeType":"GARRORIO"}]""")
        server.put("/planning/my-day-enhanced/${today.plusDays(21)}/recipes", """[{"recipeId":"r2","title":"Stew","mealTime":"LUNCH","recipeType":"GARRORIO"}]""")
        val realm = GlobalContext.get().get<RealmProvider>()
        realm.realm().map { r -> r.executeTransaction { it.insertOrUpdate(MyWeekEnhancedDayDb(today.toString(), "gone", null)) } }.blockingGet()
        handlers += listener

        RxBroadcast(handlers, RuntimeEnvironment.getApplication()).send("com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC", DetailId("false")).blockingAwait()

        idleUntil { "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED" in heard }
        val days = realm.realm().map { r -> r.where(MyWeekEnhancedDayDb::class.java).findAll().associate { it.dayKey to it.recipes.map { recipe -> recipe.title } } }.blockingGet()
        assertEquals(mapOf(today.plusDays(20).toString() to listOf("Soup")), days)
        assertEquals(3, server.requests.count { it.startsWith("GET /planning/my-week-enhanced/") })
    }
}
