package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDate

/**
 * Plans a recipe on a day in the My week tables, in one write. The recipe gets no meal time; a
 * recipe with a source is a customer recipe (as the My week migration types the planned recipes).
 * A day that has no row yet gets one, keyed by its day key.
 */
class AddRecipeToMyWeekUseCase(private val realmProvider: RealmProvider) {

    fun execute(recipeId: String, recipeTitle: String?, recipeSource: String?, date: LocalDate): Completable =
        realmProvider.realm().flatMapCompletable { realm ->
            Completable.fromAction {
                realm.executeTransaction { r ->
                    val key = DateFormats.formatDate(date)
                    val day = r.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", key).findFirst()
                        ?: r.copyToRealmOrUpdate(MyWeekEnhancedDayDb(dayKey = key, id = key))
                    val recipeType = if (recipeSource != null) RecipeType.CUSTOMER else RecipeType.GARRORIO
                    day.recipes.add(MyWeekEnhancedRecipeDb(recipeId, recipeTitle, null, null, MealTime2.NONE.name, recipeType.name))
                }
            }
        }
}
