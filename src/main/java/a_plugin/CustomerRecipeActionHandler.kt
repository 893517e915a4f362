/*
 * Maps a recipe action id to an Rx Completable. The sync action schedules a sync worker using
 * scopes read from the parcelable details. The add action checks subscription and free-member
 * status together. Full subscribers get the recipe imported, and everyone else goes through the
 * privileges wrapper, whose limit callback navigates to the recipe category route. Any other id,
 * or an add action without a recipe id, completes at once. Several dependencies are cast to
 * concrete types, which throws ClassCastException for any other implementation.
 */
package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class CustomerRecipeActionHandler(
    private val importCustomerRecipeUseCase: Tagged,
    private val loadIsFullSubscriptionUseCase: IsFullSubscriptionUseCase,
    private val loadIsFreeMemberUseCase: MarkerTwo,
    private val loadCustomerRecipePrivilegesAsViewModelWrapper: PayloadMarker2,
    private val syncWorkerHelper: PluginMarker8,
) : RecipeActionListener {
    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        details: Parcelable?,
        refreshPosition: Int?,
    ): Completable {
        return when (actionId) {
            "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC" -> {
                // details is passed as given, including null.
                val syncConfig = SyncScopeConfig.fromParcelable(details)
                (syncWorkerHelper as SyncWorkerScheduler).enqueueSyncWorker(
                    USER_CREATED_RECIPES_IDS_KEY,
                    WorkerUtils.joinWithPipe(syncConfig.syncScopes),
                    syncConfig.flag,
                )
            }

            "com.garrorio.evromex.ACTION_ADD_TO_CREATED_RECIPES" -> {
                val recipeId =
                    (details as? RecipeActionDetailInfo)?.recipeId
                recipeId?.let {
                    // zip subscribes to both Singles and pairs their results. An error from either
                    // one fails the returned Completable.
                    Single.zip(
                        loadIsFullSubscriptionUseCase(),
                        (loadIsFreeMemberUseCase as LoadSubscriptionViewModelSource).loadSubscriptionUseCase
                            .loadOwnership(false)
                            .map { membership -> membership.isFreeMember },
                        { isFullSubscription, isFreeAccount -> isFullSubscription to isFreeAccount }
                    )
                        .flatMapCompletable { (isFullSubscription, isFreeAccount) ->
                            if (isFullSubscription) {
                                (importCustomerRecipeUseCase as ImportRecipeRepository).importRecipe(it)
                            } else {
                                if (isFreeAccount) {
                                    rateLimitCreatedRecipes(rxBroadcast)
                                } else {
                                    freeTrialCreatedRecipes(rxBroadcast)
                                }
                            }
                        }
                } ?: Completable.complete()
            }

            else -> {
                Completable.complete()
            }
        }
    }

    /**
     * Passes onAvailable = false and a callback that navigates to RecipeCategoryRouterImpl with
     * empty nav options once the limit is reached.
     */
    private fun rateLimitCreatedRecipes(rxBroadcast: RxBroadcast) = loadCustomerRecipePrivilegesAsViewModelWrapper
        .handleCustomerRecipesLimitExceeded(
            onAvailable = false, onLimitReached = {
                rxBroadcast.navigate(
                    RecipeCategoryRouterImpl,
                    navOptions = {}
                )
            })

    /**
     * Uses the same call and arguments as rateLimitCreatedRecipes: onAvailable = false and
     * navigation to the recipe category route when the limit is reached.
     */
    private fun freeTrialCreatedRecipes(rxBroadcast: RxBroadcast) = loadCustomerRecipePrivilegesAsViewModelWrapper
        .handleCustomerRecipesLimitExceeded(onAvailable = false, onLimitReached = {
            rxBroadcast.navigate(
                RecipeCategoryRouterImpl,
                navOptions = {}
            )
        })
}
