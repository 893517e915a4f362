package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDate

/**
 * Moves a planned recipe from one day to another in the My week tables, in one write (the move of
 * [MoveRecipeUseCase]), keeping its meal time and type. Fails when the first day does not hold the recipe.
 */
class MoveRecipeToAnotherDayUseCase(private val realmProvider: RealmProvider) {

    fun execute(recipeId: String, fromDate: LocalDate, toDate: LocalDate): Completable =
        realmProvider.realm().flatMapCompletable { realm ->
            Completable.fromAction {
                realm.executeTransaction { r ->
                    val fromKey = DateFormats.formatDate(fromDate)
                    val planned = r.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", fromKey).findAll()
                        .flatMap { it.recipes }.firstOrNull { it.id == recipeId }
                        ?: throw NoSuchElementException("Recipe $recipeId is not planned on $fromKey")
                    val mealTime = MealTime2.valueOf(planned.mealContainer)
                    val recipeType = RecipeType.valueOf(planned.recipeType ?: RecipeType.GARRORIO.name)
                    MoveRecipeUseCase.move(r, recipeId, fromDate, toDate, mealTime, recipeType, mealTime)
                }
            }
        }
}
