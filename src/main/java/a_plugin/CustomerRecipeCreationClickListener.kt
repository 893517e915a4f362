/*
 * Click handler for the recipe creation screen. Kind 0 dismisses through the view model and then
 * shows the recipe for the current input, and any other kind finishes the activity.
 */
package a_plugin

import android.view.View

import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity

class CustomerRecipeCreationClickListener(
    private val activity: CustomerRecipeCreationActivity,
    private val kind: Int
   ) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.viewModel.dismiss()
                // Throws ClassCastException if the clicked view is not a LoadingIndicator.
                activity.viewModel.showRecipe(activity.customerRecipeInput, v as LoadingIndicator)
            }
            else -> activity.finish()
        }
    }
}
