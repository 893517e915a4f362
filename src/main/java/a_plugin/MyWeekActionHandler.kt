package a_plugin

import android.content.Context
import android.os.Parcelable
import java.util.Date

class MyWeekActionHandler(
    private val addRecipeToMyWeekUseCase: AddRecipeToMyWeekUseCase,
    keyValueRepository: KeyValueRepository,
    private val syncWorkerHelper: SyncWorkerHelper
) : RecipeActionListener, KoinComponent {
    override fun getKoin(): Koin {
        // Koin lookups go through the global instance.
        return GlobalKoin.get()
    }

    override
    fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        integer: Int?,
    ): Completable2 {
        return when (actionId) {
            "com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC",
            "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC",
            -> {
                // Both sync actions take their scopes and force flag from the parcelable. The work
                // is enqueued on io and observed on the main thread.
                val syncScopeConfig = SyncScopeConfig.fromParcelable(parcelable)
                syncWorkerHelper.enqueueSyncWorker(
                    SyncTrigger.BROADCAST,
                    syncScopeConfig.syncScopes.join(),
                    syncScopeConfig.forceSync
                )
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(UiScheduler.mainThread())
            }

            "com.garrorio.evromex.ACTION_COOK_TODAY" -> parcelable?.let { it as? RecipeActionDetailInfo }?.let {
                // Adds the recipe for today's date. A missing parcelable, or one of another type,
                // completes at once without doing anything.
                addRecipeToMyWeekUseCase(it.recipeId, Date(), it.recipeSource)
            } ?: CompletableEmpty.INSTANCE

            else -> CompletableEmpty.INSTANCE
        }
    }
}
