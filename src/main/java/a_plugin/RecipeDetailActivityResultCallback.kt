/*
 * Handles results from two launched screens of a recipe detail activity, with `actionType`
 * choosing which screen's result this is. Both branches ignore any result code other than
 * `RESULT_OK`. Type 0 clears the presenter's loading state, optionally reloads the current recipe,
 * and logs one of three missing-accessory outcomes. Any other type reads a selected recipe id and
 * loads it when it is non-empty and different from the current one.
 */
package a_plugin

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity

class RecipeDetailActivityResultCallback(
    val activity: RecipeDetailActivity,
    val actionType: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        when (this.actionType) {
            0 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    // The loading state is cleared before any reload starts.
                    activity.getPresenter().setLoadingState(false)
                    if (data?.getBooleanExtra(
                            "force reload recipe",
                            false
                        ) == true
                    ) {
                        activity.getPresenter().restoreRecipeState(activity.recipeId, true)
                    }
                    if (data != null) {
                        val stringExtra =
                            data.getStringExtra("missing accessory callback action")
                        if (stringExtra != null) {
                            // `valueOf` throws `IllegalArgumentException` if the extra does not
                            // exactly name a `MissingDevicesAction` constant. Ordinals above 2
                            // fall through and do nothing.
                            when (MissingDevicesAction.valueOf(stringExtra).ordinal) {
                                0 -> {
                                    val presenter = activity.getPresenter()
                                    val recipeId = activity.recipeId
                                    // This branch passes an empty string when details are missing,
                                    // whereas branches 1 and 2 pass a null title.
                                    val recipeName = presenter.getRecipeDetails()?.title ?: ""
                                    presenter.logInfo(null, recipeId, recipeName)
                                }
                                1 -> {
                                    activity.getPresenter().logMessage(activity.recipeId, null, null, activity.getPresenter().getRecipeDetails()?.title)
                                }
                                2 -> {
                                    activity.getPresenter().logEvent(null, activity.recipeId, activity.getPresenter().getRecipeDetails()?.title)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    var stringExtra: String? = null
                    val data: Intent? = activityResult.data
                    if (data != null) {
                        stringExtra = data.getStringExtra("selected_recipe_id")
                    }
                    // A null or empty id does nothing. An id equal to `activity.recipeId` is also
                    // skipped, so reselecting the shown recipe does not reload it.
                    if (stringExtra != null && stringExtra.length != 0) {
                        if (stringExtra != activity.recipeId) {
                            activity.getPresenter().loadRecipe(stringExtra, false)
                        }
                    }
                }
            }
        }
    }
}
