/*
 * Builds and binds rows for a recipe collection. createViewHolder picks the row type from the
 * layout id it is given: a download switch row, a recently viewed header, or by default a recipe
 * row. The item count and change notifications read the inherited collection. The download switch
 * row shows either download progress or the recipe count, depending on the collection's offline
 * and downloaded flags.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.garrorio.evromex.R

class RecipeListAdapter : CollectionItemAdapter() {
    /**
     * The argument i is a layout resource id; any id other than the two checked yields a
     * RecipeViewHolder, and layout is not read.
     */
    override fun createViewHolder(
        layout: View,
        i: Int
    ): BaseRecipeViewHolder {
        if (i == R.layout.download_switch_item) {
            val binding = DownloadSwitchItemBinding.inflate(LayoutInflater.from(this.context))
            return DownloadSwitchViewHolder(binding)
        } else if (i == R.layout.recently_viewed_header_item) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.recently_viewed_header_item, null, false)
            // The inflated header must contain R.id.header; otherwise a NullPointerException names
            // the missing resource.
            if (view.findViewById<TextView>(R.id.header) == null) {
                val message = "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
                throw NullPointerException(message)
            }
            // This cast throws ClassCastException if the header layout's root is not a
            // FrameLayout.
            val root = view as FrameLayout
            val binding = RecentlyViewedHeaderBinding(root)
            return RecentlyViewedHeaderViewHolder(binding)
        }
        val view = LayoutInflater.from(this.context).inflate(R.layout.recipe_view_item, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val root = view as ConstraintLayout
        // The same root is passed as both arguments of ConstraintViewBinding.
        val binding = ConstraintViewBinding(root, root)
        return RecipeViewHolder(binding)
    }

    @JvmField
    var loading: Boolean = false

    override fun getItemCount(): Int {
        // Zero when either the collection or its items are null.
        return collection?.items?.size ?: 0
    }

    override fun onItemsChanged(hasChanged: Boolean) {
        // While an offline-capable collection is not yet downloaded and hasChanged is false, only the
        // recipe rows are rebound in place. Otherwise the whole data set is reported as changed.
        // Throws if collection is null.
        if (collection!!.offlineAvailable && !collection!!.isDownloaded && !hasChanged) {
            notifyItemRangeChanged(0, collection!!.items.size)
        } else {
            notifyDataSetChanged()
        }
    }

    inner class DownloadSwitchViewHolder(binding: DownloadSwitchItemBinding) : BaseRecipeViewHolder(binding) {

        val switchBinding: DownloadSwitchItemBinding = binding

        override fun bind(position: Int) {
            // While the collection is not yet downloaded, the spinner is shown, the button is
            // hidden, and the counter reads downloaded over total from recipes. For example, 3 of
            // 10 downloaded gives quantity 10 with the arguments "3" and "10".
            if (collection!!.offlineAvailable && !collection!!.isDownloaded) {
                switchBinding.loadingSpinner.isVisible = true
                switchBinding.recipeCounter.text = context.resources.getQuantityString(
                    R.plurals.tmde_mobile_organize_text_recipedownloadprogress,
                    recipes.size,
                    recipes.filter { it.isDownloaded }.count().toString(),
                    recipes.size.toString()
                )
                switchBinding.downloadButton.isVisible = false
            } else {
                switchBinding.loadingSpinner.isVisible = false
                switchBinding.recipeCounter.text = recipeCountLabel
                // The button is shown only when recipeDownloadEnabled is true.
                switchBinding.downloadButton.isVisible = collection?.recipeDownloadEnabled ?: false
                // The download button's click (ClickHandler2 2) toggles through members of another
                // version of this adapter (userToggled, onToggleListener, item), declared nowhere.
            }
        }
    }

    inner class RecentlyViewedHeaderViewHolder(binding: RecentlyViewedHeaderBinding) : BaseRecipeViewHolder(binding) {
        /**
         * The header row has nothing to bind; its content comes entirely from the layout.
         */
        override fun bind(position: Int) {
        }
    }

    companion object {

        val ALT_TYPE: Int = 0
    }
}
