/*
 * Handles an action item selection by dismissing first and then opening the fragment's context
 * menu for that item.
 */
package a_plugin

import com.evromex.android.customerrecipes.presentation.detail.CustomerRecipeDetailWebViewFragment

class RecipeItemSelectedHandler(
    private val fragment: CustomerRecipeDetailWebViewFragment,
    private val arg: Int
) : (() -> Unit, ActionItem, RecipeOrigin) -> Unit {
    
    override fun invoke(dismiss: () -> Unit, item: ActionItem, origin: RecipeOrigin) {
        // All three branches on arg run the same two steps in the same order, so the arg value
        // does not change the outcome.
        when (arg) {
            0 -> {
                dismiss()
                fragment.showContextMenu(item)
            }
            1 -> {
                dismiss()
                fragment.showContextMenu(item)
            }
            else -> {
                dismiss()
                fragment.showContextMenu(item)
            }
        }
    }
}
