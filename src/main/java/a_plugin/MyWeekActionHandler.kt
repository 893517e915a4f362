/*
 * Handles recipe actions by returning a Completable. A planner sync request enqueues a one-time
 * unique WorkManager job, a cook-today request adds the recipe to the user's week for today, and
 * every other action id completes at once. The Context for WorkManager comes from the global Koin
 * container, not from the context argument.
 */
package a_plugin

import android.content.Context
import android.os.Parcelable
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evromex.android.planner.presentation.sync.PlannerSyncWorker
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDate
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class MyWeekActionHandler(
    private val addRecipeToMyWeekUseCase: AddRecipeToMyWeekUseCase,
    keyValueRepository: KeyValueRepository,
) : RecipeActionListener, KoinComponent {
    override fun getKoin(): Koin {
        // Resolves against the application-wide Koin instance, so Koin must be started before any
        // action that needs the Context is run.
        return GlobalContext.get()
    }

    override
    fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        integer: Int?,
    ): Completable {
        // ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC enqueues the customer recipes' sync worker, which is not in the
        // build: it completes without doing anything here.
        return when (actionId) {
            "com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC" -> Completable.fromAction {
                // The planner's sync worker, once at a time; a forced sync takes the place of one waiting.
                val forced = SyncScopeConfig.fromParcelable(parcelable).flag
                // Nothing is enqueued until the Completable is subscribed, because fromAction
                // defers the block. The worker's class name is the unique work name, so every
                // planner sync request shares one slot.
                WorkManager.getInstance(getKoin().get<Context>()).enqueueUniqueWork(
                    PlannerSyncWorker::class.java.name,
                    if (forced) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(PlannerSyncWorker::class.java).build(),
                )
            }

            "com.garrorio.evromex.ACTION_COOK_TODAY" -> parcelable?.let { it as? RecipeActionDetailInfo }?.let {
                // Only a RecipeActionDetailInfo parcelable triggers the add; a null or a
                // parcelable of another type falls through to an empty completion. The date is
                // read when handleAction runs, not when the result is subscribed.
                addRecipeToMyWeekUseCase.execute(it.recipeId, it.recipeTitle, it.recipeSource, LocalDate.now())
            } ?: Completable.complete()

            else -> Completable.complete()
        }
    }
}
