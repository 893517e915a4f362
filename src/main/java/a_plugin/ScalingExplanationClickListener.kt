/*
 * A click listener whose action on the scaling-explanation activity depends on the index given at
 * construction. Index 0 opens scaling, 2 starts the my-recipes-tab action with a callback, and 1
 * or any other index closes the activity.
 */
package a_plugin

import android.os.Parcelable
import android.view.View
import com.evromex.android.recipe.presentation.servingsize.scaling.ServingSizeScalingExplanationActivity

class ScalingExplanationClickListener(
    val activity: ServingSizeScalingExplanationActivity,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (index) {
            0 -> with(activity) {
                val model = viewModel.value
                // The launching intent must carry this extra; a missing extra or one of another
                // type throws.
                val detailInfo = intent.getParcelableExtra<Parcelable>("action data") as? ServingSizeDetailInfo
                    ?: throw RuntimeException("ServingSizeDetailInfo is null")
                // Customer recipes are scaled inside this activity, while other recipes are handed
                // to a scaling action with their recipe ID.
                if (detailInfo.isCustomerRecipe) {
                    (model.view as ServingSizeScalingExplanationActivity).showScaling()
                } else {
                    model.startAction(
                        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING",
                        RecipeScalingArgs(detailInfo.recipeId)
                    )
                }
            }
            1 -> activity.finish()
            2 -> {
                val model = activity.viewModel.value
                model.startActionWithCallback(
                    "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB",
                    callback = ViewModelCallback(model, 13)
                )
            }
            else -> activity.finish()
        }
    }
}
