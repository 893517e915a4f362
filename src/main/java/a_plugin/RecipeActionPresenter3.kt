/*
 * Turns recipe actions and tracking calls into work on the activity's presenter. Most methods
 * build a RecipeActionDetailInfo and start a named action through runAction, while others
 * subscribe to Rx sources with applySchedulers and hand the result to a callback or to Timber. A
 * null LoadingIndicator is replaced by defaultRecipeOrigin before it reaches the presenter.
 * logException chains into logWarning, and logScreen logs straight to firebaseTracker without the
 * presenter.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/**
 * Every action is delegated to the presenter that activity.getPresenter() returns, and each
 * subscription is added to that presenter's disposables so it lasts no longer than the presenter.
 */
class RecipeActionPresenter3(
    val checkRecipeBookmarkUseCase: CheckRecipeBookmarkUseCase,
    val incrementPositiveEventsCountUseCase: PositiveEventsCounter,
    val trackConversionUseCase: TrackConversionUseCase,
    val isAddToCreatedRecipesActionEnabledUseCase: FeatureToggleHolder2,
    val firebaseTracker: AnalyticsTrackerHolder,
    val view: ErrorDisplay,
    val rxBroadcast: RxBroadcast,
    val activity: MvpActivity
) : AnalyticsTracker3 {

    // Used whenever the caller passes no origin of its own
    val defaultRecipeOrigin: LoadingIndicator = LoadingIndicator { }

    /**
     * Starts add-to-shopping-list with the id and title, passing the shopping-list notification
     * strings as iconRes and buttonStringRes.
     */
    override fun logEvent(recipeCategory: LoadingIndicator?, recipeId: String, recipeTitle: String?) {
        activity.getPresenter().runAction(
            actionId = "com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST",
            parcelable = RecipeActionDetailInfo(
                recipeId = recipeId,
                recipeTitle = recipeTitle
            ),
            loadingView = recipeCategory ?: defaultRecipeOrigin,
            iconRes = R.string.tmde_recipe_notification_success_addtoshoppinglist,
            buttonStringRes = R.string.tmde_recipe_notification_error_addtoshoppinglist
        )
    }

    /**
     * Starts add-to-created-recipes with the id and rating, omitting loadingView and the
     * notification strings, so runAction's defaults for them apply.
     */
    override fun setUserId(recipeId: String, rating: String?) {
        activity.getPresenter().runAction(
            actionId = "com.garrorio.evromex.ACTION_ADD_TO_CREATED_RECIPES",
            parcelable = RecipeActionDetailInfo(
                recipeId = recipeId,
                rating = rating
            )
        )
    }

    /**
     * Runs the bookmark check under the loading indicator and calls logWarning for an unbookmarked
     * recipe; an error in the check is only logged and nothing starts.
     */
    override fun logException(recipeId: String, recipeCategory: LoadingIndicator?) {
        // The fetched Boolean is inverted, so add-to-collection starts only when isBookmarked
        // yields false; a true result ends silently.
        val disposable = checkRecipeBookmarkUseCase.isBookmarked(recipeId)
            .flatMap { isBookmarked -> Single.just(recipeId to isBookmarked) }
            .flatMap { (id, isBookmarked) -> Single.just(id to !isBookmarked) }
            .applySchedulers()
            .applyLoadingView(recipeCategory ?: defaultRecipeOrigin)
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { (id, shouldAdd) ->
                    if (shouldAdd) {
                        // Passes the caller's recipeCategory, possibly null, rather than the
                        // default; logWarning applies the same fallback, so the loading view ends
                        // up the same.
                        logWarning(id, recipeCategory)
                    }
                }
            )
        activity.getPresenter().disposables.add(disposable)
    }

    /**
     * Starts add-to-planner with id, planned date and title under the loading view; no
     * notification strings are passed.
     */
    override fun logMessage(
        recipeId: String,
        plannedDate: String?,
        recipeCategory: LoadingIndicator?,
        recipeTitle: String?
    ) {
        activity.getPresenter().runAction(
            actionId = "com.garrorio.evromex.ACTION_ADD_TO_PLANNER",
            parcelable = RecipeActionDetailInfo(
                recipeId = recipeId,
                plannedDate = plannedDate,
                recipeTitle = recipeTitle
            ),
            loadingView = recipeCategory ?: defaultRecipeOrigin
        )
    }

    /**
     * Sends a conversion event through trackConversionUseCase; the outcome goes only to Timber, so
     * callers learn nothing of success or failure.
     */
    override fun setUserProperties(
        eventName: String,
        parameters: Map<*, *>,
        recipeId: String
    ) {
        // The element types of this cast are not checked at runtime, so the map reaches invoke as
        // given and a non-String entry fails only where it is read.
        @Suppress("UNCHECKED_CAST")
        val disposable = trackConversionUseCase.invoke(eventName, parameters as Map<String, String>, recipeId)
            .applySchedulers()
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed tracking $eventName")
                },
                onComplete = {
                    Timber.d("Success tracking $eventName")
                }
            )
        activity.getPresenter().disposables.add(disposable)
    }

    /**
     * Logs eventName with id_recipe and recipe_name, plus option when recipeCategory is given;
     * e.g. a null category sends two pairs, a set one sends three with option last.
     */
    override fun logScreen(
        recipeId: String,
        recipeTitle: String,
        eventName: String,
        recipeCategory: AnalyticsValues?
    ) {
        // The spread operator hands the built array to logEvent as its vararg pairs.
        firebaseTracker.logEvent(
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

    /**
     * Loads the bookmark state and passes it to the listener after applySchedulers; the listener's
     * return value is dropped, and on error the listener is not called.
     */
    override fun configure(
        recipeId: String,
        onBookmarkStateLoadedListener: (isBookmarked: Any?) -> Any?
    ) {
        val disposable = checkRecipeBookmarkUseCase.isBookmarked(recipeId)
            .applySchedulers()
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { isBookmarked ->
                    onBookmarkStateLoadedListener.invoke(isBookmarked)
                }
            )
        activity.getPresenter().disposables.add(disposable)
    }

    /**
     * Starts add-to-collection with the recipe id passed as plain text through runActionWithText
     * rather than as a parcelable.
     */
    override fun logWarning(recipeId: String, recipeCategory: LoadingIndicator?) {
        activity.getPresenter().runActionWithText(
            actionId = "com.garrorio.evromex.ACTION_START_ADD_TO_COLLECTION",
            text = recipeId,
            loadingView = recipeCategory ?: defaultRecipeOrigin
        )
    }

    /**
     * Starts the cook-today action with id and title and its own notification strings.
     */
    override fun logInfo(
        recipeCategory: LoadingIndicator?,
        recipeId: String,
        recipeTitle: String?
    ) {
        // This is the only action that passes the positive events counter, so only cook-today counts toward
        // positive events.
        activity.getPresenter().runAction(
            actionId = "com.garrorio.evromex.ACTION_COOK_TODAY",
            parcelable = RecipeActionDetailInfo(
                recipeId = recipeId,
                recipeTitle = recipeTitle
            ),
            loadingView = recipeCategory ?: defaultRecipeOrigin,
            iconRes = R.string.tmde_recipe_notification_success_cooktoday,
            buttonStringRes = R.string.tmde_recipe_notification_error_cooktoday,
            positiveEventsCounter = incrementPositiveEventsCountUseCase
        )
    }

    /**
     * Delivers the bookmark state and the featureToggleCRActionMenuMarkets toggle to the listener
     * together, once both are known; errors are only logged.
     */
    override fun withScope(
        recipeId: String,
        onStateLoadedListener: (isBookmarked: Any?, isFeatureToggleEnabled: Any?) -> Any?
    ) {
        // zip waits for both Singles and pairs their values; if either fails, the zipped Single
        // fails and the listener is not called. A new FeatureToggleStore is built on every call.
        val state = Single.zip(
            checkRecipeBookmarkUseCase.isBookmarked(recipeId),
            FeatureToggleStore(isAddToCreatedRecipesActionEnabledUseCase.featureToggleRepository)
                .isFeatureEnabled("featureToggleCRActionMenuMarkets"),
            BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { isBookmarked, isFeatureToggleEnabled ->
                isBookmarked to isFeatureToggleEnabled
            }
        )
        val disposable = state
            .applySchedulers()
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { (isBookmarked, isFeatureToggleEnabled) ->
                    onStateLoadedListener.invoke(
                        isBookmarked,
                        isFeatureToggleEnabled
                    )
                }
            )
        activity.getPresenter().disposables.add(disposable)
    }
}
