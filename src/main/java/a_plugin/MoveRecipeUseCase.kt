package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves a planned recipe to another day (and meal time) in the My week tables, in one write. A
 * target day that has no row yet gets one, keyed by its day key as the migration keys days.
 */
class MoveRecipeUseCase(private val realmProvider: RealmProvider) {

    suspend operator fun invoke(
        recipeId: String,
        fromDate: LocalDate,
        toDate: LocalDate,
        mealTime: MealTime2,
        recipeType: RecipeType,
        sortingMealTime: MealTime2,
    ) {
        withContext(Dispatchers.IO) {
            realmProvider.realm().map { realm ->
                realm.executeTransaction { r ->
                    val recipe = RemoveRecipeFromMyWeekUseCase.removeFromDay(r, recipeId, mealTime, recipeType, fromDate)
                        ?: throw NoSuchElementException("Recipe $recipeId is not planned on ${DateFormats.formatDate(fromDate)}")
                    val moved = MyWeekEnhancedRecipeDb(recipe.id, recipe.title, recipe.image, recipe.totalTime, sortingMealTime.name, recipe.recipeType)
                    val toKey = DateFormats.formatDate(toDate)
                    val day = r.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", toKey).findFirst()
                        ?: r.copyToRealmOrUpdate(MyWeekEnhancedDayDb(dayKey = toKey, id = toKey))
                    day.recipes.add(moved)
                }
            }.blockingGet()
        }
    }
}
