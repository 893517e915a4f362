/*
 * Inflates the customer_recipe_creation_activity layout and looks up its toolbar, app bar, scroll
 * container, illustration, headlines, Compose input container, helper layout, divider and the
 * create and close buttons once, when the binding is built. The private constructor leaves inflate
 * as the only way to get an instance, so root is always a freshly inflated copy of this layout.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import android.widget.ScrollView
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout

/** The views of the created recipes' creation screens (customer_recipe_creation_activity). */
class CustomerRecipeCreationActivityBinding private constructor(val root: View) {
    /**
     * Every field is resolved eagerly with requireViewById, which throws for an absent id, so a
     * layout that does not match fails as soon as the binding is constructed.
     */
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val appbar: AppBarLayout = root.requireViewById(R.id.appbar)
    val scrollContainer: ScrollView = root.requireViewById(R.id.scrollContainer)
    val customerRecipeCreationBackground: View = root.requireViewById(R.id.customerRecipeCreationBackground)
    val customerRecipeCreationImage: ImageView = root.requireViewById(R.id.customerRecipeCreationImage)
    val headline: TextView = root.requireViewById(R.id.headline)
    val subheadline: TextView = root.requireViewById(R.id.subheadline)
    val recipeInputContainer: ComposeView = root.requireViewById(R.id.recipeInputContainer)
    val helperLayout: View = root.requireViewById(R.id.helperLayout)
    val divider: View = root.requireViewById(R.id.divider)
    val customerRecipeCreationButton: Button = root.requireViewById(R.id.customerRecipeCreationButton)
    val customerRecipeCloseButton: Button = root.requireViewById(R.id.customerRecipeCloseButton)

    companion object {
        // With a null parent, the root element's layout attributes produce no layout parameters.
        fun inflate(inflater: LayoutInflater) =
            CustomerRecipeCreationActivityBinding(inflater.inflate(R.layout.customer_recipe_creation_activity, null, false))
    }
}
