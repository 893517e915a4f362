package a_plugin

import com.evromex.android.customerrecipes.presentation.detail.CustomerRecipeDetailWebViewFragment
import com.garrorio.evromex.R

/**
 * Runs the choice picked in a created recipe's menu: its edit page, its report page, or its share (a public
 * recipe's link goes to the share sheet; another recipe first goes through its sharing page, whose success shares it).
 */
object ContextMenuHelper {

    fun show(item: ActionItem, recipeId: String, fragment: CustomerRecipeDetailWebViewFragment, presenter: CustomerRecipesViewModel) {
        when (item.type) {
            PrivilegeAction.EDIT -> fragment.openEdit(recipeId)
            PrivilegeAction.REPORT -> fragment.primaryResultLauncher.launch(
                ActionIntents.createIntent(
                    fragment.requireContext(), "com.garrorio.evromex.ACTION_START_CREATED_RECIPE_REPORT",
                    StringDetailInfo(recipeId), R.string.tmde_customer_recipe_label_report,
                )
            )
            PrivilegeAction.SHARE -> share(fragment, presenter, skipPublish = false)
        }
    }

    /** Does nothing while the page has not told the recipe (its bridge). */
    fun share(fragment: CustomerRecipeDetailWebViewFragment, presenter: CustomerRecipesViewModel, skipPublish: Boolean) {
        val info = presenter.sharingInfo ?: return
        if (info.workStatus == "PUBLIC" || skipPublish) {
            presenter.sharePublicLink(info)
        } else {
            fragment.secondaryResultLauncher.launch(
                ActionIntents.createIntent(
                    fragment.requireContext(), "com.garrorio.evromex.ACTION_START_CREATED_RECIPE_SHARING",
                    DetailId(info.recipeId), R.string.tmde_recipe_label_share,
                )
            )
        }
    }
}
