package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDate
import kotlinx.coroutines.rx3.rxCompletable

/**
 * Moves a planned recipe from one day to another on the server, then in the My week tables, in one write (the move
 * of [MoveRecipeUseCase]), keeping its meal time and type. Fails when the first day does not hold the recipe.
 */
class MoveRecipeToAnotherDayUseCase(private val service: MyWeekService, private val realmProvider: RealmProvider) {

    fun execute(recipeId: String, fromDate: LocalDate, toDate: LocalDate): Completable =
        realmProvider.realm().map { realm ->
            val fromKey = DateFormats.formatDate(fromDate)
            val planned = realm.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", fromKey).findAll()
                .flatMap { it.recipes }.firstOrNull { it.id == recipeId }
                ?: throw NoSuchElementException("Recipe $recipeId is not planned on $fromKey")
            MealTime2.valueOf(planned.mealContainer) to RecipeType.valueOf(planned.recipeType ?: RecipeType.GARRORIO.name)
        }.flatMapCompletable { (mealTime, recipeType) ->
            rxCompletable { service.moveRecipe(recipeId, fromDate, toDate, mealTime, mealTime) }.andThen(
                realmProvider.realm().flatMapCompletable { realm ->
                    Completable.fromAction {
                        realm.executeTransaction { r -> MoveRecipeUseCase.move(r, recipeId, fromDate, toDate, mealTime, recipeType, mealTime) }
                    }
                })
        }
}
