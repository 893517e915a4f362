/*
 * Each test points the app's environment at a new local server. It seeds both the server and a
 * Realm store with one Monday holding recipe r1 at lunch and at dinner, then runs a use case. It
 * reads the planned entries back from both sides as id@mealTime strings, so the Realm and the
 * server can be compared entry by entry.
 */
package a_plugin

import com.evromex.android.myweek.data.MyWeekRealmModule
import com.evromex.android.put
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import io.realm.RealmConfiguration
import io.realm.RealmList
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// Removing and moving planned recipes on the stand-in server and in the My week day tables.
@RunWith(RobolectricTestRunner::class)
class MyWeekRecipeUseCasesTest {

    /**
     * 2026-12-14 is a Monday, which matches the day keys written as literals in the seeds.
     */
    private val monday = LocalDate.of(2026, 12, 14)
    private val tuesday = monday.plusDays(1)
    private val server = StandInServer().start()
    /**
     * A getter, so MyWeekService is built from Koin only when a test uses it, which is after
     * plannedWeek has updated the environment.
     */
    private val service get() = MyWeekService(GlobalContext.get().get())

    @After
    fun stopServer() = server.stop()

    /** The server's planned recipes of [date], as "id@mealTime". */
    private fun plannedOnServer(date: String) = Regex("\"recipeId\":\"([^\"]+)\",\"mealTime\":\"([A-Z]+)\"")
        .findAll(URL("${server.baseUrl}/planning/my-day-enhanced/$date/recipes").readText()).map { "${it.groupValues[1]}@${it.groupValues[2]}" }.toList()

    private fun plannedWeek(): RealmProvider {
        // Done first, so the service's requests go to this test's server.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // The same recipe is planned twice on one day, differing only in meal time, so each test
        // shows which of the two entries a call touches.
        server.put("/planning/my-day-enhanced/2026-12-14/recipes", """[{"recipeId":"r1","mealTime":"LUNCH","recipeType":"GARRORIO"},""" +
            """{"recipeId":"r1","mealTime":"DINNER","recipeType":"GARRORIO"}]""")
        val provider = RealmWorkerStore(RealmFactory(RealmConfiguration.Builder().modules(MyWeekRealmModule()).build()))
        provider.realm().map { realm ->
            realm.executeTransaction {
                // Clears the day table before inserting, so rows left in the store by an earlier
                // test cannot show up in the results.
                it.delete(MyWeekEnhancedDayDb::class.java)
                it.insertOrUpdate(MyWeekEnhancedDayDb("2026-12-14", "day-1", "Monday", RealmList(
                    MyWeekEnhancedRecipeDb("r1", "Soup", null, 30, "LUNCH", "GARRORIO"),
                    MyWeekEnhancedRecipeDb("r1", "Soup", null, 30, "DINNER", "GARRORIO"),
                )))
            }
        }.blockingGet()
        return provider
    }

    /**
     * Flattens every stored day with that key into id@mealContainer strings, in stored order. An
     * unknown date gives an empty list.
     */
    private fun plannedOn(provider: RealmProvider, date: String): List<String> = provider.realm().map { realm ->
        realm.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", date).findAll()
            .flatMap { day -> day.recipes.map { "${it.id}@${it.mealContainer}" } }
    }.blockingGet()

    @Test
    fun removeTakesOnlyTheEntryOfThatMealTime() = runBlocking {
        val provider = plannedWeek()
        // Only the DINNER entry may go. The LUNCH entry shares its id and day, so matching must
        // also use the meal time.
        RemoveRecipeFromMyWeekUseCase(service, provider)("r1", MealTime2.DINNER, RecipeType.GARRORIO, monday)
        assertEquals(listOf("r1@LUNCH"), plannedOn(provider, "2026-12-14"))
        assertEquals(listOf("r1@LUNCH"), plannedOnServer("2026-12-14"))
    }

    @Test
    fun moveTakesTheRecipeToANewDayAndMealTime() = runBlocking {
        val provider = plannedWeek()
        // The arguments run: recipe, source day, target day, source meal time, type, target meal
        // time. Monday dinner becomes Tuesday breakfast on both the Realm side and the server
        // side.
        MoveRecipeUseCase(service, provider)("r1", monday, tuesday, MealTime2.DINNER, RecipeType.GARRORIO, MealTime2.BREAKFAST)
        assertEquals(listOf("r1@LUNCH"), plannedOn(provider, "2026-12-14"))
        assertEquals(listOf("r1@BREAKFAST"), plannedOn(provider, "2026-12-15"))
        assertEquals(listOf("r1@LUNCH"), plannedOnServer("2026-12-14"))
        assertEquals(listOf("r1@BREAKFAST"), plannedOnServer("2026-12-15"))
    }
}
