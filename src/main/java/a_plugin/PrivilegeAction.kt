package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.garrorio.evromex.R

/**
 * The choices of a created recipe's menu that the app has screens for, each offered when the recipe's privileges
 * allow it.
 */
enum class PrivilegeAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    EDIT(R.string.tmde_customer_recipe_label_edit, R.drawable.ic_edit),
    SHARE(R.string.tmde_recipe_label_share, R.drawable.ic_share),
    REPORT(R.string.tmde_customer_recipe_label_report, R.drawable.ic_flag);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes

    fun isAllowed(privileges: RecipePrivilegesViewModel): Boolean = when (this) {
        EDIT -> privileges.update
        SHARE -> privileges.share
        REPORT -> privileges.report
    }
}
