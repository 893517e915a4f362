package a_plugin

import com.evromex.android.myweek.data.MyWeekRealmModule
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import io.realm.RealmConfiguration
import io.realm.RealmList
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Removing and moving planned recipes in the My week day tables.
@RunWith(RobolectricTestRunner::class)
class MyWeekRecipeUseCasesTest {

    private val monday = LocalDate.of(2026, 12, 14)
    private val tuesday = monday.plusDays(1)

    private fun plannedWeek(): RealmProvider {
        val provider = RealmWorkerStore(RealmFactory(RealmConfiguration.Builder().modules(MyWeekRealmModule()).build()))
        provider.realm().map { realm ->
            realm.executeTransaction {
                it.delete(MyWeekEnhancedDayDb::class.java)
                it.insertOrUpdate(MyWeekEnhancedDayDb("2026-12-14", "day-1", "Monday", RealmList(
                    MyWeekEnhancedRecipeDb("r1", "Soup", null, 30, "LUNCH", "GARRORIO"),
                    MyWeekEnhancedRecipeDb("r1", "Soup", null, 30, "DINNER", "GARRORIO"),
                )))
            }
        }.blockingGet()
        return provider
    }

    private fun plannedOn(provider: RealmProvider, date: String): List<String> = provider.realm().map { realm ->
        realm.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", date).findAll()
            .flatMap { day -> day.recipes.map { "${it.id}@${it.mealContainer}" } }
    }.blockingGet()

    @Test
    fun removeTakesOnlyTheEntryOfThatMealTime() = runBlocking {
        val provider = plannedWeek()
        RemoveRecipeFromMyWeekUseCase(provider)("r1", MealTime2.DINNER, RecipeType.GARRORIO, monday)
        assertEquals(listOf("r1@LUNCH"), plannedOn(provider, "2026-12-14"))
    }

    @Test
    fun moveTakesTheRecipeToANewDayAndMealTime() = runBlocking {
        val provider = plannedWeek()
        MoveRecipeUseCase(provider)("r1", monday, tuesday, MealTime2.DINNER, RecipeType.GARRORIO, MealTime2.BREAKFAST)
        assertEquals(listOf("r1@LUNCH"), plannedOn(provider, "2026-12-14"))
        assertEquals(listOf("r1@BREAKFAST"), plannedOn(provider, "2026-12-15"))
    }
}
