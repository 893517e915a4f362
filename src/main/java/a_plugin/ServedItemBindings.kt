/*
 * Hand-written view bindings for the served story pages. Each binding class takes an inflated page
 * root and looks up its child views in its constructor, so a missing id fails when the binding is
 * built, not when a view is first used. The inflate factories inflate a page layout under the
 * parent and wrap the result. TaggedHolder and ServedTextBinding find shared pieces (accent image,
 * title and subtitle, footer and brand text) inside whatever page root they are given.
 * ServedSummaryAdapter fills a summary page's tile list from a fixed list of TileViewModel.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioTextView

/** The views of the served pages (evromex_served_*_item_view), each page's layout its own. */
class IntroItemBinding(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when an id is absent, so this layout must
     * hold all four views.
     */
    val scrollView: NestedScrollView = rootView.requireViewById(R.id.scrollView)
    val introTitle: GarrorioTextView = rootView.requireViewById(R.id.introTitle)
    val introImage: ImageView = rootView.requireViewById(R.id.introImage)
    val introFooter: GarrorioTextView = rootView.requireViewById(R.id.introFooter)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * attach goes straight to LayoutInflater.inflate. With true, inflate returns the parent
         * instead of the inflated page, so rootView and every lookup would then start at the
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            IntroItemBinding(inflater.inflate(R.layout.evromex_served_intro_item_view, parent, attach))
    }
}

class TextItemBinding(private val rootView: View) : ViewBinding {
    val scrollView: NestedScrollView = rootView.requireViewById(R.id.scrollView)
    val textOnlyTitle: GarrorioTextView = rootView.requireViewById(R.id.textOnlyTitle)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            TextItemBinding(inflater.inflate(R.layout.evromex_served_text_item_view, parent, attach))
    }
}

/**
 * contentContainer is typed as plain View, so callers get only View members on it unless they
 * cast.
 */
class ImageItemBinding(private val rootView: View) : ViewBinding {
    val scrollView: NestedScrollView = rootView.requireViewById(R.id.scrollView)
    val contentContainer: View = rootView.requireViewById(R.id.contentContainer)
    val image: ImageView = rootView.requireViewById(R.id.image)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            ImageItemBinding(inflater.inflate(R.layout.evromex_served_image_item_view, parent, attach))
    }
}

class ServedRecipeItemBinding(private val rootView: View) : ViewBinding {
    val scrollView: NestedScrollView = rootView.requireViewById(R.id.scrollView)
    val contentContainer: View = rootView.requireViewById(R.id.contentContainer)
    val recipeCard: CardView = rootView.requireViewById(R.id.recipeCard)
    val recipeImage: ImageView = rootView.requireViewById(R.id.recipeImage)
    val recipeTitle: GarrorioTextView = rootView.requireViewById(R.id.recipeTitle)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            ServedRecipeItemBinding(inflater.inflate(R.layout.evromex_served_recipe_item_view, parent, attach))
    }
}

/**
 * requireViewById casts to each property's type, so these ids must name a ProgressBar and a
 * LottieAnimationView, or construction throws ClassCastException.
 */
class AnimationItemBinding(private val rootView: View) : ViewBinding {
    val scrollView: NestedScrollView = rootView.requireViewById(R.id.scrollView)
    val contentContainer: View = rootView.requireViewById(R.id.contentContainer)
    val cardLoadingView: ProgressBar = rootView.requireViewById(R.id.cardLoadingView)
    val animationView: LottieAnimationView = rootView.requireViewById(R.id.animationView)
    val saveCollectionButton: View = rootView.requireViewById(R.id.saveCollectionButton)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            AnimationItemBinding(inflater.inflate(R.layout.evromex_served_animation_item_view, parent, attach))
    }
}

/**
 * tiles is the RecyclerView that ServedSummaryAdapter fills with one row per TileViewModel.
 */
class SummaryItemBinding(private val rootView: View) : ViewBinding {
    val scrollView: NestedScrollView = rootView.requireViewById(R.id.scrollView)
    val contentContainer: View = rootView.requireViewById(R.id.contentContainer)
    val outroTitle: GarrorioTextView = rootView.requireViewById(R.id.outroTitle)
    val outroImage: ImageView = rootView.requireViewById(R.id.outroImage)
    val tiles: RecyclerView = rootView.requireViewById(R.id.tiles)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            SummaryItemBinding(inflater.inflate(R.layout.evromex_served_summary_item_view, parent, attach))
    }
}

/** A page's accent image (served_accent). */
class TaggedHolder(val second: ImageView) {
    companion object {
        /**
         * Works on any page root that holds accentView, and exposes the found image as second.
         */
        fun bindAccentView(root: View) = TaggedHolder(root.requireViewById(R.id.accentView))
    }
}

/** Two texts of a page: its title and subtitle, or its footer and brand text. */
class ServedTextBinding(val primaryText: GarrorioTextView, val secondaryText: GarrorioTextView) {
    companion object {
        /**
         * One class serves two id pairs: title and subtitle here, footer and brandText below,
         * mapped to primaryText and secondaryText in that order.
         */
        fun bindTitle(root: View) = ServedTextBinding(root.requireViewById(R.id.title), root.requireViewById(R.id.subtitle))
        fun bindFooter(root: View) = ServedTextBinding(root.requireViewById(R.id.footer), root.requireViewById(R.id.brandText))
    }
}

/** The tiles of a summary page, a title and a subtitle each. */
class ServedSummaryAdapter(private val tiles: List<TileViewModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = tiles.size

    /**
     * The anonymous holder keeps no view fields. attach is false because the RecyclerView adds the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.evromex_served_tile_item_view, parent, false)) {}

    /**
     * The holder caches nothing, so both text views are looked up again on every bind; position
     * indexes tiles directly.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.requireViewById<GarrorioTextView>(R.id.tileTitle).text = tiles[position].title
        holder.itemView.requireViewById<GarrorioTextView>(R.id.tileSubtitle).text = tiles[position].subtitle
    }
}
