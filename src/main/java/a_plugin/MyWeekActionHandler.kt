package a_plugin

import android.content.Context
import android.os.Parcelable
import java.time.LocalDate
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class MyWeekActionHandler(
    private val addRecipeToMyWeekUseCase: AddRecipeToMyWeekUseCase,
    keyValueRepository: KeyValueRepository,
) : RecipeActionListener, KoinComponent {
    override fun getKoin(): Koin {
        // Koin lookups go through the global instance.
        return GlobalContext.get()
    }

    override
    fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        integer: Int?,
    ): Completable2 {
        // ACTION_TRIGGER_PLANNER_SYNC and ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC enqueue the sync
        // worker, which is not in the build: they complete without doing anything here.
        return when (actionId) {
            "com.garrorio.evromex.ACTION_COOK_TODAY" -> parcelable?.let { it as? RecipeActionDetailInfo }?.let {
                // Adds the recipe for today's date. A missing parcelable, or one of another type,
                // completes at once without doing anything.
                addRecipeToMyWeekUseCase.execute(it.recipeId, it.recipeTitle, it.recipeSource, LocalDate.now())
            } ?: Completable2.complete()

            else -> Completable2.complete()
        }
    }
}
