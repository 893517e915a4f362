package a_plugin

import android.app.Activity
import android.content.Intent
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity

/**
 * actionType 0 handles the reload and missing-accessory extras. Any other value handles a selected
 * recipe id.
 */
class RecipeDetailActivityResultCallback(
    val activity: RecipeDetailActivity,
    val actionType: Int
) : ActivityResultHandler {
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResultData
        when (this.actionType) {
            0 -> {
                // Non-OK results change nothing, including the loading state.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    activity.setLoading(false)
                    // A null intent or an absent extra counts as false, so no reload happens.
                    if (data?.getBooleanExtra(
                            "force reload recipe",
                            false
                        ) == true
                    ) {
                        RecipeDetailsPresenter.restoreRecipeState(
                            activity.presenter,
                            activity.recipeId,
                            true
                        )
                    }
                    if (data != null) {
                        val stringExtra =
                            data.getStringExtra("missing accessory callback action")
                        if (stringExtra != null) {
                            // valueOf throws IllegalArgumentException for a name outside
                            // MissingAccessoryCallbackAction. Ordinals above 2 do nothing.
                            when (MissingAccessoryCallbackAction.valueOf(stringExtra).ordinal) {
                                0 -> {
                                    val presenter = activity.presenter
                                    val recipeId = activity.recipeId
                                    // Falls back to an empty name when no recipe is loaded.
                                    val recipeName = presenter.currentRecipe()?.name ?: ""
                                    AnalyticsTracker3.resumeCookToday(
                                        presenter,
                                        recipeId,
                                        recipeName,
                                        "recipe_cook_today",
                                        null,
                                        8
                                    )
                                    presenter.cookTodayDelegate.add(null, recipeId, null)
                                }
                                1 -> {
                                    AnalyticsTracker3.resumeAccessoryAction(
                                        14,
                                        null,
                                        activity.presenter,
                                        activity.recipeId,
                                        null
                                    )
                                }
                                2 -> {
                                    AnalyticsTracker3.resumeAccessoryFollowUp(
                                        6,
                                        null,
                                        activity.presenter,
                                        activity.recipeId,
                                        null
                                    )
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
                    // Empty ids are ignored. The id already shown is not loaded again.
                    if (stringExtra != null && stringExtra.length != 0) {
                        if (stringExtra != activity.recipeId) {
                            activity.presenter.loadRecipe(stringExtra)
                        }
                    }
                }
            }
        }
    }
}
