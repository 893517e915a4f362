/*
 * A no-argument callback bound to a recipe detail activity, where mode selects the action it
 * performs. Most branches work through the activity's presenter and return Unit. Modes 4 and 8
 * return the activity's parameter list, and mode 9 returns the result of h.
 */
package a_plugin

import android.os.Parcelable
import com.evromex.android.foundation.presentation.detailinfo.RecipeTranslationDetailInfo
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity

class RecipeDetailAction(
    val activity: RecipeDetailActivity,
    val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> {
            val presenter = activity.presenter
            // The coroutine is launched in the presenter's scope before the UI state is reset
            // below.
            CoroutineLauncher.launch(presenter.scope(), null, null, RecipeDetailCoroutine(presenter, null, 1), 3)
            val uiState = presenter.uiState
            // Retries until the updated state is stored without a concurrent change in between
            while (true) {
                val current = uiState.value
                val state = current as RecipeDetailUiState
                // The sheet state is carried over explicitly and both flags are written as false.
                // The loop repeats only when another writer changed the value between the read and
                // compareAndSet.
                if (uiState.compareAndSet(
                        current,
                        RecipeDetailUiState.copyWithDefaults(state, null, null, null, null, state.sheetState, false, false, 31)
                    )
                ) {
                    break
                }
            }
            Unit
        }
        1 -> {
            activity.presenter.unmarkRecipeAsFavorite(false)
            Unit
        }
        // Disposes the pending request when there is one, and does nothing when it is null.
        2 -> {
            (activity.presenter.pendingRequest as DisposableReference?)?.dispose()
            Unit
        }
        3 -> {
            (activity.presenter.pendingRequest as DisposableReference?)?.dispose()
            // Modes 3 and 2 differ only in that mode 3 also dismisses the action sheet after
            // disposing.
            activity.dismissActionSheet(true)
            Unit
        }
        4 -> activity.createParameterList()
        // Modes 5 and 6 both just clear the presenter's disposables.
        5 -> {
            activity.presenter.disposables.clear()
            Unit
        }
        6 -> {
            activity.presenter.disposables.clear()
            Unit
        }
        7 -> {
            val presenter = activity.presenter
            val screenName = activity.screenName()
            // When no recipe is loaded, tracking receives an empty id instead of skipping the
            // call.
            val recipeId = activity.presenter.currentRecipe()?.recipeId ?: ""
            presenter.interactionTrackingOnActionSheetCancellation(
                screenName,
                recipeId,
                "recipe_interaction",
                TrackingValue.VALUE_RECIPE_INTERACTION_CANCEL
            )
            Unit
        }
        8 -> activity.createParameterList()
        9 -> {
            val data = activity.intent.getParcelableExtra<Parcelable>("action data")
            // The flag is true for a RecipeDetailId with openTranslation set, or for a
            // RecipeTranslationDetailInfo. The extra is read twice, once for each check.
            val isSiteRecipePreview = data is RecipeDetailId && data.openTranslation
            androidx.compose.runtime.a.h(
                isSiteRecipePreview ||
                    activity.intent.getParcelableExtra<Parcelable>("action data") is RecipeTranslationDetailInfo
            )
        }
        else -> {
            val presenter = activity.presenter
            val launcher = activity.secondResultLauncher
            // A missing recipe or missing details gives an empty variant list, so the serving-size
            // screen still opens. Its result comes back through secondResultLauncher.
            val recipeVariants = presenter.currentRecipe()?.details?.recipeVariants ?: emptyList()
            launcher.launch(
                FragmentUtils.buildActionIntentWithDefaults(
                    activity,
                    "com.garrorio.evromex.ACTION_START_SERVING_SIZE_SELECTION",
                    ServingSizeSelectionDetailInfo(recipeVariants),
                    null,
                    4
                )
            )
            Unit
        }
    }
}
