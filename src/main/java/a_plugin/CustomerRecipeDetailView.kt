package a_plugin

import android.net.Uri
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel

/** A created recipe's page, as its presenter drives it. */
interface CustomerRecipeDetailView : WebViewHost {

    /** The edit button shows while the page shows without error and the recipe may be updated. */
    fun showEditButton(visible: Boolean)

    /** The page told the recipe's privileges: its menus offer what they allow. */
    fun onPrivileges(privileges: RecipePrivilegesViewModel)

    fun shareRecipe(recipeUri: Uri?, recipeTitle: String, recipeUrl: String)
}
