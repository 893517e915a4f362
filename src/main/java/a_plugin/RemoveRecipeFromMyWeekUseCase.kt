package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import io.realm.Realm
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes a planned recipe from its day on the server, then in the My week tables. Only the entry with the same meal
 * time (and, in the tables, recipe type, when given) goes; the same recipe planned for another meal of the day stays.
 */
class RemoveRecipeFromMyWeekUseCase(private val service: MyWeekService, private val realmProvider: RealmProvider) {

    suspend operator fun invoke(recipeId: String, mealTime: MealTime2, recipeType: RecipeType?, date: LocalDate) {
        service.removeRecipe(date, recipeId, mealTime)
        withContext(Dispatchers.IO) {
            realmProvider.realm().map { realm ->
                realm.executeTransaction { removeFromDay(it, recipeId, mealTime, recipeType, date) }
            }.blockingGet()
        }
    }

    companion object {
        /** Returns the removed recipe, or null when the day holds no such recipe. */
        fun removeFromDay(realm: Realm, recipeId: String, mealTime: MealTime2, recipeType: RecipeType?, date: LocalDate): MyWeekEnhancedRecipeDb? {
            val dayKey = DateFormats.formatDate(date)
            realm.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", dayKey).findAll().forEach { day ->
                val recipe = day.recipes.firstOrNull {
                    it.id == recipeId && it.mealContainer == mealTime.name && (recipeType == null || it.recipeType == recipeType.name)
                }
                if (recipe != null && day.recipes.remove(recipe)) return recipe
            }
            return null
        }
    }
}
