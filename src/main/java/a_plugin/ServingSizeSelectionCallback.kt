package a_plugin

import android.app.Activity
import android.content.Intent
import com.evromex.android.recipe.presentation.servingsize.selection.ServingSizeSelectionActivity

/**
 * Callbacks of the serving size selection screen. With [kind] 0 it closes the screen on back press;
 * otherwise it receives the selected recipe id, returns it to the caller when not empty and closes the screen.
 */
class ServingSizeSelectionCallback(
    @JvmField val activity: ServingSizeSelectionActivity,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val activity: Activity = this.activity
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                // Throws if value is null or not a String.
                val recipeId = value as String
                // With an empty id no result is set here, so the caller gets no selected id.
                if (recipeId.length > 0) {
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("selected_recipe_id", recipeId))
                }
                activity.finish()
            }
        }
    }
}
