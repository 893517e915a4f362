package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import io.realm.Realm
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves a planned recipe to another day (and meal time) on the server, then in the My week tables, in one write. A
 * target day that has no row yet gets one, keyed by its day key as the migration keys days.
 */
class MoveRecipeUseCase(private val service: MyWeekService, private val realmProvider: RealmProvider) {

    suspend operator fun invoke(
        recipeId: String,
        fromDate: LocalDate,
        toDate: LocalDate,
        mealTime: MealTime2,
        recipeType: RecipeType,
        sortingMealTime: MealTime2,
    ) {
        service.moveRecipe(recipeId, fromDate, toDate, mealTime, sortingMealTime)
        withContext(Dispatchers.IO) {
            realmProvider.realm().map { realm ->
                realm.executeTransaction { move(it, recipeId, fromDate, toDate, mealTime, recipeType, sortingMealTime) }
            }.blockingGet()
        }
    }

    companion object {
        /** The move inside a transaction; throws when the first day does not hold the recipe. */
        fun move(r: Realm, recipeId: String, fromDate: LocalDate, toDate: LocalDate, mealTime: MealTime2, recipeType: RecipeType, sortingMealTime: MealTime2) {
            val recipe = RemoveRecipeFromMyWeekUseCase.removeFromDay(r, recipeId, mealTime, recipeType, fromDate)
                ?: throw NoSuchElementException("Recipe $recipeId is not planned on ${DateFormats.formatDate(fromDate)}")
            AddRecipeToMyWeekUseCase.dayOf(r, toDate).recipes
                .add(MyWeekEnhancedRecipeDb(recipe.id, recipe.title, recipe.image, recipe.totalTime, sortingMealTime.name, recipe.recipeType))
        }
    }
}
