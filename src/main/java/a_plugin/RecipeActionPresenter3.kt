package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyErrorViewSingle
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/**
 * Every action is delegated to the presenter that activity.requirePresenter() returns, and each
 * subscription is added to that presenter's disposables so it lasts no longer than the presenter.
 */
class RecipeActionPresenter(
    val checkRecipeBookmarkUseCase: RecipeSource,
    val incrementPositiveEventsCountUseCase: CountTracker,
    val trackConversionUseCase: MarkerInterface,
    val isAddToCreatedRecipesActionEnabledUseCase: FeatureToggleHolder4,
    val firebaseTracker: FirebaseTracker,
    val view: SnackbarHelper,
    val rxBroadcast: RxBroadcast,
    val activity: MvpActivity
) : RecipeActionCallback {

    // Used whenever the caller passes no origin of its own
    val defaultRecipeOrigin: RecipeOrigin = DefaultRecipeOrigin(5)

    /**
     * A null recipeCategory falls back to defaultRecipeOrigin; success and error messages are
     * shown through runAction.
     */
    override fun addToShoppingList(recipeCategory: RecipeOrigin?, recipeId: String, recipeTitle: String?) {
        activity.requirePresenter().runAction(
            action = "com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST",
            eventParams = RecipeActionDetailInfo(
                id = recipeId,
                recipeTitle = recipeTitle
            ),
            recipeCategory = recipeCategory ?: defaultRecipeOrigin,
            successMsg = R.string.tmde_recipe_notification_success_addtoshoppinglist,
            errorMsg = R.string.tmde_recipe_notification_error_addtoshoppinglist
        )
    }

    /**
     * Unlike the other actions, this passes no recipeCategory or messages, only the id and rating.
     */
    override fun setUserId(recipeId: String, rating: String?) {
        activity.requirePresenter().runAction(
            action = "com.garrorio.evromex.ACTION_ADD_TO_CREATED_RECIPES",
            eventParams = RecipeActionDetailInfo(
                id = recipeId,
                rating = rating
            )
        )
    }

    override fun logException(recipeId: String, recipeCategory: RecipeOrigin?) {
        // The fetched Boolean is inverted, so add-to-collection starts only when fetchRecipe
        // yields false; a true result ends silently.
        val disposable = checkRecipeBookmarkUseCase.fetchRecipe(recipeId)
            .flatMap { isBookmarked -> Single.just(recipeId to isBookmarked) }
            .flatMap { (id, isBookmarked) -> Single.just(id to !isBookmarked) }
            .applySchedulersSingle()
            .applyErrorViewSingle(recipeCategory ?: defaultRecipeOrigin)
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { (id, shouldAdd) ->
                    if (shouldAdd) {
                        // The raw, possibly null category is passed on, because logWarning applies
                        // the default itself.
                        logWarning(id, recipeCategory)
                    }
                }
            )
        // Adding to the presenter's disposables lets the fetch be cancelled with the presenter
        // rather than left running.
        activity.requirePresenter().disposables.add(disposable)
    }

    override fun logMessage(
        recipeId: String,
        plannedDate: String?,
        recipeCategory: RecipeOrigin?,
        recipeTitle: String?
    ) {
        activity.requirePresenter().runAction(
            action = "com.garrorio.evromex.ACTION_ADD_TO_PLANNER",
            eventParams = RecipeActionDetailInfo(
                id = recipeId,
                plannedDate = plannedDate,
                recipeTitle = recipeTitle
            ),
            recipeCategory = recipeCategory ?: defaultRecipeOrigin
        )
    }

    override fun logEvent(
        eventName: String,
        parameters: Map<String, String>,
        recipeId: String
    ) {
        // Tracking failure is only logged, never shown to the user or rethrown.
        val disposable = trackConversionUseCase.invoke(eventName, parameters, recipeId)
            .applySchedulersCompletable()
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed tracking $eventName")
                },
                onComplete = {
                    Timber.d("Success tracking $eventName")
                }
            )
        activity.requirePresenter().disposables.add(disposable)
    }

    override fun logScreen(
        recipeId: String,
        recipeTitle: String,
        eventName: String,
        recipeCategory: AnalyticsValues?
    ) {
        // "option" is sent only for a non-null category, so a null category yields just id_recipe
        // and recipe_name.
        firebaseTracker.trackEvent(
            eventName,
            *mutableListOf(
                "id_recipe" to recipeId,
                "recipe_name" to recipeTitle
            ).apply {
                recipeCategory?.let {
                    add("option" to it.value)
                }
            }.toTypedArray()
        )
    }

    override fun configure(
        recipeId: String,
        onBookmarkStateLoadedListener: (isBookmarked: Boolean) -> Unit
    ) {
        // On error the listener is never called, so callers must not wait on it.
        val disposable = checkRecipeBookmarkUseCase.fetchRecipe(recipeId)
            .applySchedulersSingle()
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { isBookmarked ->
                    onBookmarkStateLoadedListener.invoke(isBookmarked)
                }
            )
        activity.requirePresenter().disposables.add(disposable)
    }

    override fun logWarning(recipeId: String, recipeCategory: RecipeOrigin?) {
        activity.requirePresenter().runActionForRecipe(
            action = "com.garrorio.evromex.ACTION_START_ADD_TO_COLLECTION",
            recipeId = recipeId,
            recipeCategory = recipeCategory ?: defaultRecipeOrigin
        )
    }

    override fun logInfo(
        recipeCategory: RecipeOrigin?,
        recipeId: String,
        recipeTitle: String?
    ) {
        // This is the only action that passes eventsCountUseCase, so only cook-today counts toward
        // positive events.
        activity.requirePresenter().runAction(
            action = "com.garrorio.evromex.ACTION_COOK_TODAY",
            eventParams = RecipeActionDetailInfo(
                id = recipeId,
                recipeTitle = recipeTitle
            ),
            recipeCategory = recipeCategory ?: defaultRecipeOrigin,
            successMsg = R.string.tmde_recipe_notification_success_cooktoday,
            errorMsg = R.string.tmde_recipe_notification_error_cooktoday,
            eventsCountUseCase = incrementPositiveEventsCountUseCase
        )
    }

    override fun withScope(
        recipeId: String,
        onStateLoadedListener: (isBookmarked: Boolean, isFeatureToggleEnabled: Boolean) -> Unit
    ) {
        // zip emits only after both sources succeed; if either fails, the listener is never
        // called.
        val state = Single.zip(
            checkRecipeBookmarkUseCase.fetchRecipe(recipeId),
            isAddToCreatedRecipesActionEnabledUseCase.featureToggleRepository
                .isFeatureEnabled("featureToggleCRActionMenuMarkets"),
            BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { isBookmarked, isFeatureToggleEnabled ->
                isBookmarked to isFeatureToggleEnabled
            }
        )
        val disposable = state
            .applySchedulersSingle()
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { (isBookmarked, isFeatureToggleEnabled) ->
                    onStateLoadedListener.invoke(
                        isBookmarked,
                        isFeatureToggleEnabled
                    )
                }
            )
        activity.requirePresenter().disposables.add(disposable)
    }
}
