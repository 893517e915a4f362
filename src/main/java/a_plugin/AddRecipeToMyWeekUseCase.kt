package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm
import java.time.LocalDate
import kotlinx.coroutines.rx3.rxCompletable

/**
 * Plans a recipe on a day on the server, then in the My week tables, in one write. The recipe gets no meal time; a
 * recipe with a source is a customer recipe (as the My week migration types the planned recipes).
 * A day that has no row yet gets one, keyed by its day key.
 */
class AddRecipeToMyWeekUseCase(private val service: MyWeekService, private val realmProvider: RealmProvider) {

    fun execute(recipeId: String, recipeTitle: String?, recipeSource: String?, date: LocalDate): Completable {
        val recipeType = if (recipeSource != null) RecipeType.CUSTOMER else RecipeType.GARRORIO
        return rxCompletable { service.addRecipe(date, PlannedRecipeEntryDto(recipeId, recipeTitle, recipeType = recipeType)) }.andThen(
        realmProvider.realm().flatMapCompletable { realm ->
            Completable.fromAction {
                realm.executeTransaction { r ->
                    dayOf(r, date).recipes.add(MyWeekEnhancedRecipeDb(recipeId, recipeTitle, null, null, MealTime2.NONE.name, recipeType.name))
                }
            }
        })
    }

    companion object {
        /** The day's row, made (keyed by its day key) when the day has none yet. */
        fun dayOf(r: Realm, date: LocalDate): MyWeekEnhancedDayDb = DateFormats.formatDate(date).let { key ->
            r.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", key).findFirst()
                ?: r.copyToRealmOrUpdate(MyWeekEnhancedDayDb(dayKey = key, id = key))
        }
    }
}
