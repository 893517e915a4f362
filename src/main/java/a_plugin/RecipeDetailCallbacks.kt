/*
 * invoke casts its two arguments differently for each kind and always returns Unit. The content
 * branch either runs its body or skips the group. It caches callbacks with rememberedValue and
 * updateRememberedValue, rebuilding them when their inputs change or the slot is still empty. The
 * rating branch chains a home fetch into a rating submission, stores the resulting disposable on
 * the presenter and logs an analytics event.
 */
package a_plugin

import androidx.compose.runtime.Composer

import com.evromex.android.foundation.presentation.extensions.RxExtensions
import com.evromex.android.foundation.presentation.plugin.PluginNavigator
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity

import java.util.concurrent.atomic.AtomicReference

import kotlin.Unit

// Callbacks of RecipeDetailActivity: 0 renders the screen content, 1 submits a recipe rating,
// any other kind forwards a recipe action to the presenter.
class RecipeDetailCallbacks(val activity: RecipeDetailActivity, val kind: Int) :
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Uses only the low two bits of changed: 6 gives 6 and 3 = 2, so hasChanges is
                // false, while 3 gives 3, so it is true.
                val hasChanges = (changed and 3) != 2
                val changedBit = changed and 1
                val composerImpl = composer as CompositionComposer
                if (composerImpl.shouldExecute(changedBit, hasChanges)) {
                    val pluginNavigator = PluginNavigator(
                        activity,
                        activity.trackerLazy.value as MyWeekViewState
                    )
                    val arr = arrayOf<Any>()
                    val invalid = composerImpl.changedInstance(activity)
                    var callback = composerImpl.rememberedValue()
                    val empty = ComposerEmpty.EMPTY
                    // The factory for the saved error state is rebuilt when activity changed or
                    // the slot still holds ComposerEmpty.EMPTY.
                    if (invalid || callback === empty) {
                        callback = RecipeDetailAction(activity, 9)
                        composerImpl.updateRememberedValue(callback)
                    }
                    val errMsgState = SaveableStateHelpers.rememberSaveable(arr, callback as Function0<*>, composerImpl, 0) as ErrorMessageState

                    val uiState = androidx.lifecycle.compose.a
                        .c(activity.getPresenter().viewState, composerImpl)
                    // True only when result is a RecipeResult instance; the value keys both the
                    // remembered reset lambda and the effect below.
                    val hasRecipeResult = (uiState.value as RecipeUiState).result is RecipeResult
                    val showCookIdBadge = (uiState.value as RecipeUiState).showCookIdBadge
                    val showPlugin = (uiState.value as RecipeUiState).showPlugin

                    val errorMsg = errMsgState.value as Boolean
                    // Non-short-circuit or runs all three changed* calls on every pass, so the
                    // composer sees the same calls in the same order each time.
                    val resetKey = (composerImpl.changedObject(errMsgState) or composerImpl.changedBoolean(hasRecipeResult)) or
                            composerImpl.changedInstance(activity)
                    var rememberedReset = composerImpl.rememberedValue()
                    if (resetKey || rememberedReset === empty) {
                        rememberedReset = ResetFlagSuspendLambda(
                            hasRecipeResult,
                            activity,
                            errMsgState,
                            null
                        )
                        composerImpl.updateRememberedValue(rememberedReset)
                    }
                    ComposeEffectHelper.launchedEffect(hasRecipeResult, errorMsg, rememberedReset as Function2<*, *, *>, composerImpl)

                    // Makes pluginNavigator available through SharedStore.local to
                    // RecipeDetailScreen, which receives showPlugin and showCookIdBadge.
                    BuildersKt2.compositionLocalProvider(
                        SharedStore.local.provides(pluginNavigator),
                        ComposableLambdaFactory2.composableLambda(
                            1176683026,
                            RecipeDetailScreen(
                                activity,
                                showPlugin, showCookIdBadge,
                            ),
                            composerImpl
                        ),
                        composerImpl,
                        56
                    )
                } else {
                    // Taken when shouldExecute returns false; none of the state reads, effects or
                    // providers above run.
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val rating = p1 as Int
                val loadingView = p2 as LoadingIndicator
                val presenter = activity.getPresenter()
                val mutableViewState = presenter.mutableViewState
                val recipeDetails = presenter.getRecipeDetails()
                // While recipe details are still null, no rating request starts and no event is
                // logged.
                if (recipeDetails != null) {
                    val useCase = presenter.saveRecipeUserRatingUseCase
                    val recipeId = (mutableViewState.value as RecipeUiState).recipeId
                    val repository = useCase.ratingRepository as RecipeRatingRepository
                    val source = repository.homeRepository.fetch()
                    val submitRating = RatingSubmitFunction(rating, repository, recipeId)
                    // The submission runs after the home fetch through VersionFilter. The chain is
                    // then scheduled and wrapped with loadingView before being passed to b.e with
                    // RecipeDetailCallback(presenter, 12) and LazyInitLambda(presenter, rating,
                    // 4).
                    val completable = VersionFilter(source, submitRating)
                    val disposable = io.reactivex.rxjava3.kotlin.b.e(
                        RxExtensions.withLoadingView(RxExtensions.schedule(completable), loadingView),
                        RecipeDetailCallback(presenter, 12),
                        LazyInitLambda(presenter, rating, 4)
                    )
                    // The cast throws ClassCastException if b.e returns something other than an
                    // AtomicReference; the same object is also added to disposables.
                    presenter.pendingRequest = disposable as AtomicReference<*>
                    presenter.disposables.add(disposable)
                    // The event is logged as soon as the request is started, before its outcome is
                    // known, with recipe id, title and rating as parameters.
                    val tracker = presenter.presenterParams.analytics
                    (tracker as EventTracker).logEvent(
                        "recipe_rating",
                        arrayOf(
                            "id_recipe" to (mutableViewState.value as RecipeUiState).recipeId,
                            "recipe_name" to recipeDetails.title,
                            "rating" to rating
                        )
                    )
                }
            }
            else -> {
                val recipeId = p1 as String
                val recipeTitle = p2 as String
                val presenter = activity.getPresenter()
                // The listener captures activity, recipeId and recipeTitle; runForRecipe decides
                // whether and when it is called.
                val listener = ActionLambda(activity, recipeId, recipeTitle, 1)
                presenter.runForRecipe(recipeId, listener)
            }
        }
        return Unit
    }
}
