package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrorio.evromex.R

class RecipeListAdapter : CollectionItemAdapter() {
    @JvmField
    var recipeData: SwitchingLambda? = null

    override fun createViewHolder(
        layout: View,
        i: Int
    ): BaseRecipeViewHolder {
        // The view type is a layout resource id. Any id other than the two checked here falls
        // through to the recipe item.
        if (i == R.layout.download_switch_item) {
            val binding = DownloadSwitchItemBinding.inflate(LayoutInflater.from(this.getContext2()))
            return DownloadSwitchViewHolder(binding)
        } else if (i == R.layout.recently_viewed_header_item) {
            val view = LayoutInflater.from(this.getContext2()).inflate(R.layout.recently_viewed_header_item, null, false)
            // Fails fast, naming the missing id, when the inflated header layout has no header
            // TextView.
            if (ViewLookup.findChildViewById<TextView>(view, R.id.header) == null) {
                val message = "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
                throw NullPointerException(message)
            }
            val root = view as FrameLayout
            val binding = RecentlyViewedHeaderBinding(root)
            return RecentlyViewedHeaderViewHolder(binding)
        }
        val view = LayoutInflater.from(this.getContext2()).inflate(R.layout.recipe_view_item, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val root = view as ConstraintLayout
        val binding = RecipeViewItemBinding(root, root)
        return RecipeViewHolder(binding)
    }

    @JvmField
    var loading: Boolean = false

    override fun getItemCount(): Int {
        // A null collection or a null item list counts as zero items.
        return collection?.items?.size ?: 0
    }

    override fun onItemsChanged(z: Boolean) {
        // While an offline-capable collection is not yet downloaded and z is false, only the
        // recipe rows are rebound in place. Otherwise the whole data set is reported as changed.
        // Throws if collection is null.
        if (collection!!.offlineAvailable && !collection!!.isDownloaded && !z) {
            mObservable.notifyItemRangeChanged(0, collection!!.items.size, null)
        } else {
            mObservable.notifyChanged()
        }
    }

    inner class DownloadSwitchViewHolder(binding: DownloadSwitchItemBinding) : BaseRecipeViewHolder(binding) {

        val switchBinding: DownloadSwitchItemBinding = binding

        override fun bind2(i: Int) {
            // Shows download progress instead of the button. With 3 of 8 recipes downloaded, the
            // text gets "3" and "8", and the plural form follows 8.
            if (collection!!.offlineAvailable && !collection!!.isDownloaded) {
                AndroidApiCompat.setVisibleOrGone(switchBinding.downloadProgress, true)
                switchBinding.downloadLabel.text = getContext2().resources.getQuantityString(
                    R.plurals.tmde_mobile_organize_text_recipedownloadprogress,
                    getRecipes().size,
                    getRecipes().filter { it.isDownloaded }.count().toString(),
                    getRecipes().size.toString()
                )
                AndroidApiCompat.setVisibleOrGone(switchBinding.downloadButton, false)
            } else {
                AndroidApiCompat.setVisibleOrGone(switchBinding.downloadProgress, false)
                switchBinding.downloadLabel.text = recipeCountLabel
                // The button is shown only when recipeDownloadEnabled is true. A null collection
                // hides it.
                AndroidApiCompat.setVisibleOrGone(switchBinding.downloadButton, collection?.recipeDownloadEnabled ?: false)
                switchBinding.downloadButton.setOnClickListener(ClickHandler2(this@RecipeListAdapter, 2))
            }
        }
    }

    inner class RecentlyViewedHeaderViewHolder(binding: RecentlyViewedHeaderBinding) : BaseRecipeViewHolder(binding) {
        override fun bind2(i: Int) {
        }
    }

    companion object {

        val ALT_TYPE: Int = 0
    }
}
