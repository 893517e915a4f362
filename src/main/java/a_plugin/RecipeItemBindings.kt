/*
 * Wraps the child views of a recipe row so code can reach them as typed fields.
 * RecipeItemBinding.bind looks each view up once by id under a ConstraintLayout root and keeps it.
 * RecentlyViewedHeaderBinding looks up no children and only exposes its FrameLayout as the
 * ViewBinding root.
 */
package a_plugin

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.garrorio.evromex.R
import de.hdodenhof.circleimageview.CircleImageView

/** The views of one recipe row. */
class RecipeItemBinding(
    val root: ConstraintLayout,
    val recipeTitle: TextView,
    val recipeImage: ImageView,
    val menuButton: ImageView,
    val profileImage: CircleImageView,
    val createdRecipesWorkStatus: TextView,
    val totalTime: TextView,
    val creatorName: TextView,
    val backgroundAuthorInfo: View,
) {
    companion object {
        /**
         * requireViewById throws when an id is missing under root, so bind fails at once instead
         * of leaving a field unset.
         */
        fun bind(root: ConstraintLayout) = RecipeItemBinding(
            root,
            root.requireViewById(R.id.recipeTitle),
            root.requireViewById(R.id.recipeImage),
            root.requireViewById(R.id.menuButton),
            root.requireViewById(R.id.profileImage),
            root.requireViewById(R.id.createdRecipesWorkStatus),
            root.requireViewById(R.id.totalTime),
            root.requireViewById(R.id.creatorName),
            root.requireViewById(R.id.backgroundAuthorInfo),
        )
    }
}

/** recently_viewed_header_item. */
class RecentlyViewedHeaderBinding(private val rootView: FrameLayout) : ViewBinding {
    /**
     * Returns the FrameLayout passed to the constructor unchanged.
     */
    override fun getRoot(): View = rootView
}
