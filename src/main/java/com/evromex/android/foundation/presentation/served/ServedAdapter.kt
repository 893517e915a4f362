/*
 * Shows a list of full-screen served pages, choosing one of six card layouts per page from the
 * page's card type. The adapter uses that type's layout resource as the view type, inflates the
 * matching holder, and on every bind first resets the holder and then binds the page. Each
 * holder's bind starts in BaseViewHolder, which sets the title, status-bar inset, background
 * colour and scroll callback, and then fills in its own images, tint, subtitle and footer through
 * shared private helpers. The animation holder loads every image asset with Glide before it builds
 * and plays its animation, then reports completion through onComplete and, at position 0,
 * onAllLoaded.
 */
package com.evromex.android.foundation.presentation.served

import a_plugin.AnimationItemBinding
import a_plugin.CommonDataViewModel
import androidx.viewbinding.ViewBinding
import a_plugin.ImageItemBinding
import a_plugin.IntroItemBinding
import a_plugin.ServedRecipeItemBinding
import a_plugin.ServedSummaryAdapter
import a_plugin.ServedTextBinding
import a_plugin.SummaryItemBinding
import a_plugin.TaggedHolder
import a_plugin.TextItemBinding
import a_plugin.setVisibleOrGone

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioTextView
import dev.chrisbanes.insetter.applyInsetter

class ServedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the page's collection title and recipe ids when a save-collection button is tapped.
     */
    var listener: ((String, List<String>) -> Unit)? = null
    /**
     * Called with each holder's scroll view every time a page is bound.
     */
    var scrollCallback: ((NestedScrollView) -> Unit)? = null
    /**
     * Invoked when the animation page at adapter position 0 has built its animation and started
     * playing.
     */
    var onAllLoaded: (() -> Unit)? = null

    /**
     * Drives both the item count and the view types; the list is read as is, and no change is
     * announced when it is set.
     */
    var items: List<ServedPage> = emptyList()

    override fun getItemCount() = items.size

    /**
     * The view type is a layout resource id, so each card type's layoutRes must be one of the ids
     * handled in inflateViewHolder; any other value makes creation throw.
     */
    override fun getItemViewType(position: Int) = items[position].cardType.layoutRes

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = (holder as BaseViewHolder).let { vh ->
        vh.reset()
        // Reset comes before bind so that an animation holder stops and clears its previous page
        // before it loads the next one; pages bound here are never compact.
        vh.bind(items[position], false)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = inflateViewHolder(viewType, LayoutInflater.from(parent.context), parent)

    /**
     * Only AnimationViewHolder gives reset a body, so recycling any other holder does nothing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = (holder as BaseViewHolder).reset()

    /**
     * Maps a layout id back to its binding and holder type; an unmatched id throws
     * NoWhenBranchMatchedException.
     */
    fun inflateViewHolder(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder = when (viewType) {
        R.layout.evromex_served_intro_item_view -> IntroViewHolder(
            IntroItemBinding.inflate(inflater, parent, false)
        )
        R.layout.evromex_served_text_item_view -> TextViewHolder(
            TextItemBinding.inflate(inflater, parent, false)
        )
        R.layout.evromex_served_image_item_view -> ImageViewHolder(
            ImageItemBinding.inflate(inflater, parent, false)
        )
        R.layout.evromex_served_recipe_item_view -> RecipeViewHolder(
            ServedRecipeItemBinding.inflate(inflater, parent, false)
        )
        R.layout.evromex_served_animation_item_view -> AnimationViewHolder(
            AnimationItemBinding.inflate(inflater, parent, false)
        )
        R.layout.evromex_served_summary_item_view -> SummaryViewHolder(
            SummaryItemBinding.inflate(inflater, parent, false)
        )
        else -> throw NoWhenBranchMatchedException("invalid view type")
    }

    /**
     * Base for every page holder: subclasses supply the title and scroll view, and may supply a
     * container, which only compact binding pads. All image loads go through one Glide request
     * manager tied to the item's context.
     */
    abstract inner class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemRoot: View = binding.root
        val requestManager = Glide.with(itemRoot.context)

        abstract val scrollView: NestedScrollView
        abstract val title: GarrorioTextView

        open val container: View?
            get() = null
        /**
         * Set from outside the adapter; only AnimationViewHolder.showAnimation invokes it.
         */
        var onComplete: (() -> Unit)? = null

        /**
         * Set to true once an image or animation load has started for the bound page.
         */
        var loaded: Boolean = false
        var loadRequest: RequestBuilder<Drawable>? = null

        init {
            ServedSummaryAdapter(emptyList())
        }

        open fun reset() {
        }

        open fun stopAnimation() {
        }

        open fun startAnimation() {
        }

        open fun resumeAnimation() {
        }

        /**
         * In compact mode the title drops its font padding and shrinks to 20sp, and the container,
         * if any, gets a top padding equal to the served_card_margin_horizontal dimension.
         * Color.parseColor throws IllegalArgumentException if backgroundColor is not a colour it
         * can parse.
         */
        open fun bind(viewModel: ServedPage, compact: Boolean) {
            val commonData = viewModel.commonData
            if (compact) {
                val titleView: TextView = title
                titleView.includeFontPadding = false
                titleView.textSize = 20f
                container?.let { view ->
                    view.setPadding(
                        view.paddingLeft,
                        view.context.resources.getDimensionPixelSize(R.dimen.served_card_margin_horizontal),
                        view.paddingRight,
                        view.paddingBottom
                    )
                }
            }

            title.text = HtmlCompat.fromHtml(commonData.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Adds the status-bar height as a top margin so the title sits below the status bar.
            title.applyInsetter { type(statusBars = true) { margin(top = true) } }
            itemRoot.setBackgroundColor(Color.parseColor(commonData.backgroundColor))
            scrollCallback?.invoke(scrollView)
        }

        /**
         * Clears any earlier request on the view first, so a recycled view does not show a stale
         * image while the new one loads; when builder is given, its RequestOptions are applied to
         * the request before it is started.
         */
        fun loadImage(
            imageView: ImageView,
            imageUrl: String?,
            builder: (() -> RequestOptions)?
        ) {
            loaded = true
            requestManager.clear(imageView)
            val request = requestManager.load(imageUrl)
            loadRequest = request
            if (builder != null) {
                // loadRequest keeps the last request, with or without options.
                loadRequest = request.apply(builder.invoke())
            }

            loadRequest?.into(imageView)
        }
    }

    inner class IntroViewHolder(binding: IntroItemBinding) : BaseViewHolder(binding) {
        val introTitle = binding.introTitle
        override val scrollView = binding.scrollView
        val introImage = binding.introImage
        val introFooter = binding.introFooter
        override val title = introTitle

        override fun bind(viewModel: ServedPage, compact: Boolean) {
            super.bind(viewModel, compact)
            // A page given the intro view type must be an IntroCard; otherwise the cast throws
            // ClassCastException.
            val model = viewModel as ServedPage.IntroCard
            // Cleared before the null check so that a recycled holder shows no footer from its
            // previous page when this page has none.
            introFooter.text = null
            model.commonData.footer?.let {
                introFooter.let { textView ->
                    textView.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // Only a page with a footer gets the navigation-bar bottom margin on its
                    // footer.
                    textView.applyInsetter { type(navigationBars = true) { margin(bottom = true) } }
                }
            }
            loadImage(introImage, model.image, null)
        }
    }

    inner class TextViewHolder(binding: TextItemBinding) : BaseViewHolder(binding) {
        val tintBinding = TaggedHolder.bindAccentView(binding.root)
        val contentBinding = ServedTextBinding.bindFooter(binding.root)

        val textOnlyTitle = binding.textOnlyTitle
        override val scrollView = binding.scrollView
        override val title = textOnlyTitle

        override fun bind(viewModel: ServedPage, compact: Boolean) {
            super.bind(viewModel, compact)
            val commonData = viewModel.commonData
            // A null accent colour hides the accent view; see applyTintColor.
            applyTintColor(tintBinding, commonData.accentColor)
            bindFooter(contentBinding, commonData, compact)
        }
    }

    inner class ImageViewHolder(binding: ImageItemBinding) : BaseViewHolder(binding) {
        val imageBinding = TaggedHolder.bindAccentView(binding.root)
        val contentBinding = ServedTextBinding.bindFooter(binding.root)
        val titleBinding = ServedTextBinding.bindTitle(binding.root)

        val image = binding.image
        override val title = titleBinding.primaryText
        override val scrollView = binding.scrollView
        override val container = binding.contentContainer

        override fun bind(viewModel: ServedPage, compact: Boolean) {
            super.bind(viewModel, compact)
            // A page given the image view type must be an ImageCard, or the cast throws
            // ClassCastException.
            val model = viewModel as ServedPage.ImageCard
            val commonData = viewModel.commonData
            bindTitle(titleBinding, commonData)
            applyTintColor(imageBinding, commonData.accentColor)
            bindFooter(contentBinding, commonData, compact)
            loadImage(image, model.image, null)
        }
    }

    inner class RecipeViewHolder(binding: ServedRecipeItemBinding) : BaseViewHolder(binding) {
        val cardBinding = TaggedHolder.bindAccentView(binding.root)
        val contentBinding = ServedTextBinding.bindFooter(binding.root)
        val titleBinding = ServedTextBinding.bindTitle(binding.root)

        val recipeImage = binding.recipeImage
        val recipeTitle = binding.recipeTitle
        val recipeCard = binding.recipeCard
        override val title = titleBinding.primaryText
        override val scrollView = binding.scrollView
        override val container = binding.contentContainer

        override fun bind(viewModel: ServedPage, compact: Boolean) {
            super.bind(viewModel, compact)
            // A page given the recipe view type must be a RecipeCard, or the cast throws
            // ClassCastException.
            val model = viewModel as ServedPage.RecipeCard
            val commonData = viewModel.commonData
            bindTitle(titleBinding, commonData)
            applyTintColor(cardBinding, commonData.accentColor)
            bindFooter(contentBinding, commonData, compact)

            model.recipeInformation?.also {
                // A recipe with no title shows empty text.
                val newTitle = it.title ?: ""

                recipeTitle.text = newTitle

                it.imageUrl?.also { imageUrl ->
                    loadImage(recipeImage, imageUrl) { RequestOptions().placeholder(R.drawable.bg_image_placeholder) }
                } ?: run {
                    // With no image URL, the pending load is cleared and the placeholder is set
                    // straight away, so the previous recipe's image cannot show.
                    requestManager.clear(recipeImage)
                    recipeImage.setImageResource(R.drawable.bg_image_placeholder)
                }
            } ?: run {
                // The same placeholder path is taken when the page has no recipe information at
                // all.
                requestManager.clear(recipeImage)
                recipeImage.setImageResource(R.drawable.bg_image_placeholder)
            }
        }
    }

    inner class AnimationViewHolder(binding: AnimationItemBinding) : BaseViewHolder(binding) {
        val contentBinding = ServedTextBinding.bindFooter(binding.root)
        val titleBinding = ServedTextBinding.bindTitle(binding.root)

        override val title = titleBinding.primaryText
        override val scrollView = binding.scrollView
        override val container = binding.contentContainer
        val cardLoadingView = binding.cardLoadingView
        val animationView = binding.animationView
        val saveCollectionButton = binding.saveCollectionButton
        /**
         * Number of assets the current page expects; the composition is built once the map holds
         * this many entries, so asset ids must be distinct for that count to be reached.
         */
        var assetCount: Int = 0
        /**
         * Holds each asset's result by id, with null for an asset whose load failed.
         */
        val assetLoadedMap = LinkedHashMap<String, Drawable?>()
        /**
         * Identity of the page last bound; Glide callbacks for any other page are ignored.
         */
        private var currentModel: ServedPage.AnimationCard? = null

        // Cancels playback and drops cached animation data to free memory
        override fun reset() {
            val view = animationView
            view.cancelAnimation()
            view.clearAnimation()
            System.gc()
            // Clears the compositions cached in memory and the downloaded animation files.
            LottieCompositionFactory.clearCache(view.context)
        }

        override fun startAnimation() {
            animationView.playAnimation()
        }

        override fun stopAnimation() {
            animationView.pauseAnimation()
        }

        override fun resumeAnimation() {
            // When playback is already on its last frame, the animation is left as it is rather
            // than resumed.
            if (animationView.frame.toFloat() == animationView.maxFrame) return
            animationView.resumeAnimation()
        }

        override fun bind(viewModel: ServedPage, compact: Boolean) {
            super.bind(viewModel, compact)
            // A page given the animation view type must be an AnimationCard, or the cast throws
            // ClassCastException.
            val model = viewModel as ServedPage.AnimationCard
            val commonData = model.commonData
            // Tints the loading spinner, which stays visible while the animation view is hidden
            // until the composition is ready.
            val tintColor = Color.parseColor(commonData.highlightColor)
            cardLoadingView.indeterminateTintList = ColorStateList.valueOf(tintColor)
            cardLoadingView.setVisibleOrGone(true)
            animationView.setVisibleOrGone(false)
            saveCollectionButton.setVisibleOrGone(model.saveButtonVisible)
            // Only a page with a save button (a collection title and recipe ids) is clicked here.
            saveCollectionButton.setOnClickListener { listener?.invoke(model.collectionTitle!!, model.recipeIds!!) }
            saveCollectionButton.applyInsetter { type(navigationBars = true) { margin(bottom = true) } }

            val assets = model.assetViewModels
            assetCount = assets.size
            bindTitle(titleBinding, commonData)
            bindFooter(contentBinding, commonData, compact)
            loaded = true

            currentModel = model
            // Emptied on each bind so that results from the previous page do not count toward this
            // page's total.
            assetLoadedMap.clear()
            // Every asset is requested separately, and its callback adds one map entry. For
            // example, with three assets where two load and one fails, the map reaches three
            // entries, and the composition is then built with no image for the failed asset.
            for (asset in assets) {
                requestManager
                    .asDrawable()
                    .load(asset.url)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            assetLoaded(asset.id!!, resource, model, compact)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}

                        // A failed asset counts as loaded, without an image.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            assetLoaded(asset.id!!, null, model, compact)
                        }
                    })
            }
            // With no assets, no callback will ever fire, so the composition is built here because
            // 0 equals 0; otherwise the last asset callback starts it.
            if (assets.isEmpty() && assetLoadedMap.size == assetCount) {
                loadComposition(model, compact)
            }
        }

        private fun assetLoaded(id: String, drawable: Drawable?, model: ServedPage.AnimationCard, compact: Boolean) {
            // Drops results that arrive after the holder has been rebound to another page.
            if (model !== currentModel) return
            assetLoadedMap[id] = drawable
            if (assetLoadedMap.size == assetCount) loadComposition(model, compact)
        }

        /**
         * Builds the page's animation from its JSON, with the loaded assets as its images, then
         * shows it.
         */
        private fun loadComposition(model: ServedPage.AnimationCard, compact: Boolean) {
            // Lottie asks the delegate for each image asset by id. Only assets that loaded as a
            // BitmapDrawable give a bitmap; failed loads and other drawable types give null.
            animationView.setImageAssetDelegate { asset ->
                (assetLoadedMap[asset.id] as? BitmapDrawable)?.bitmap
            }
            // Parses the page's animation JSON with no cache key; the listener runs once parsing
            // has finished.
            LottieCompositionFactory.fromJsonString(model.animation, null).addListener { composition ->
                animationView.setComposition(composition)
                showAnimation(compact)
            }
        }

        /**
         * Swaps the spinner for the animation and starts it. When force is true (compact binding),
         * progress jumps straight to the end, so the final frame shows at once.
         */
        fun showAnimation(force: Boolean) {
            cardLoadingView.setVisibleOrGone(false)
            animationView.setVisibleOrGone(true)
            animationView.playAnimation()
            if (force) animationView.progress = 1f

            if (bindingAdapterPosition == 0) {
                onAllLoaded?.invoke()
            }

            onComplete?.invoke()
        }
    }

    inner class SummaryViewHolder(binding: SummaryItemBinding) : BaseViewHolder(binding) {
        val contentBinding = ServedTextBinding.bindFooter(binding.root)

        val outroImage = binding.outroImage
        val tiles = binding.tiles
        val outroTitle = binding.outroTitle
        override val scrollView = binding.scrollView
        override val container = binding.contentContainer
        override val title = outroTitle

        override fun bind(viewModel: ServedPage, compact: Boolean) {
            super.bind(viewModel, compact)
            val commonData = viewModel.commonData
            val model = viewModel as ServedPage.SummaryCard
            tiles.adapter = ServedSummaryAdapter(model.tiles)

            bindFooter(contentBinding, commonData, compact)
            loadImage(outroImage, model.image, null)
        }
    }

    /**
     * A null colour hides the accent view; a non-null colour shows it and sets it as the image
     * tint. Color.parseColor throws if the string cannot be parsed.
     */
    private fun applyTintColor(tintBinding: TaggedHolder, tintColor: String?) {
        tintBinding.second.setVisibleOrGone(tintColor != null)
        tintColor?.also { tintBinding.second.imageTintList = ColorStateList.valueOf(Color.parseColor(it)) }
    }

    /**
     * An empty subtitle hides the secondary text, but it is still set from the HTML so that hidden
     * and shown states stay in step.
     */
    private fun bindTitle(titleBinding: ServedTextBinding, commonData: CommonDataViewModel) {
        val textView = titleBinding.secondaryText
        textView.setVisibleOrGone(commonData.subtitle.isNotEmpty())
        textView.text = HtmlCompat.fromHtml(commonData.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Footer and brand text are shown or hidden together, depending on whether the footer is
     * non-empty. In compact mode, the footer's bottom margin is set to the
     * served_card_margin_horizontal dimension; otherwise that margin is left untouched.
     */
    private fun bindFooter(
        contentBinding: ServedTextBinding,
        commonData: CommonDataViewModel,
        compact: Boolean
    ) {
        val footerTextView = contentBinding.primaryText
        val brandTextView = contentBinding.secondaryText
        val showFooter = commonData.footer.isNullOrEmpty().not()
        footerTextView.setVisibleOrGone(showFooter)
        brandTextView.setVisibleOrGone(showFooter)

        // The footer text is only set when a footer exists; when there is none the old text stays
        // but is hidden.
        commonData.footer?.let {
            footerTextView.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        if (compact) {
            (footerTextView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                brandTextView.context.resources.getDimensionPixelSize(R.dimen.served_card_margin_horizontal)
        }

        // Lifts the brand text above the navigation bar by adding its height as a bottom margin.
        brandTextView.applyInsetter { type(navigationBars = true) { margin(bottom = true) } }
    }
}
