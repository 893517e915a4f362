/*
 * Opens an action sheet on the recipe detail fragment when invoked with a URL. The variant fixed
 * at construction picks the menu entries and the click and dismiss handlers. Each entry list is
 * turned into menu items through toMenuItems with the view model.
 */
package a_plugin

import android.net.Uri
import com.evromex.android.customerrecipes.presentation.detail.CustomerRecipeDetailWebViewFragment
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel

internal class PrivilegeMenuAction(
    private val fragment: CustomerRecipeDetailWebViewFragment,
    private val viewModel: RecipePrivilegesViewModel,
    private val variant: Int
) : (String, List<PrivilegeAction>) -> Unit {

    override fun invoke(url: String, actions: List<PrivilegeAction>) {
        // Variant 0 shows the three add actions, and variant 1 shows edit, delete and report. Any
        // other value, such as 2 or -1, shows the seven-entry menu. Each branch gives its own
        // numbers to the click and dismiss handlers.
        when (variant) {
            // This menu is shown without looking at the URL
            0 -> fragment.showActionSheet(
                items = listOf(
                    ActionItem(PrivilegeAction.ADD_TO_MY_WEEK),
                    ActionItem(PrivilegeAction.ADD_TO_SHOPPING_LIST),
                    ActionItem(PrivilegeAction.ADD_TO_CREATED_RECIPES)
                ).toMenuItems(viewModel),
                onClick = RecipeItemSelectedHandler(fragment, 0),
                onDismiss = FragmentAction(fragment, 1)
            )
            // Unlike variant 0, this menu only appears when the URL parses as hierarchical: a URL
            // with a path after the scheme passes, while an opaque one such as mailto:x does not.
            1 -> if (Uri.parse(url).isHierarchical) {
                fragment.showActionSheet(
                    items = listOf(
                        ActionItem(PrivilegeAction.EDIT),
                        ActionItem(PrivilegeAction.DELETE),
                        ActionItem(PrivilegeAction.REPORT)
                    ).toMenuItems(viewModel),
                    onClick = RecipeItemSelectedHandler(fragment, 2),
                    onDismiss = FragmentAction(fragment, 0)
                )
            }
            else -> if (Uri.parse(url).isHierarchical) {
                fragment.showActionSheet(
                    items = listOf(
                        ActionItem(PrivilegeAction.ADD_TO_MY_WEEK),
                        ActionItem(PrivilegeAction.ADD_TO_SHOPPING_LIST),
                        ActionItem(PrivilegeAction.EDIT),
                        ActionItem(PrivilegeAction.SHARE),
                        ActionItem(PrivilegeAction.DELETE),
                        ActionItem(PrivilegeAction.ADD_TO_CREATED_RECIPES),
                        ActionItem(PrivilegeAction.REPORT)
                    ).toMenuItems(viewModel),
                    onClick = RecipeItemSelectedHandler(fragment, 1),
                    onDismiss = FragmentAction(fragment, 5)
                )
            }
        }
    }
}
