package com.evromex.android.foundation.presentation.served

import a_plugin.AnimatedDrawable
import a_plugin.AnimationItemBinding
import a_plugin.AssetFailedHandler
import a_plugin.AssetReadyHandler
import a_plugin.BrandTextInsets
import a_plugin.CacheDirectoryProvider
import a_plugin.ClickHandler
import a_plugin.CommonDataViewModel
import a_plugin.CompositionCache
import a_plugin.CompositionCallable
import a_plugin.DrawableViewTarget
import a_plugin.FooterInsets
import a_plugin.GlideRequest
import a_plugin.ImageClearedHandler
import a_plugin.ImageFailedHandler
import a_plugin.ImageInsets
import a_plugin.ImageItemBinding
import a_plugin.ImageOptionsFactory
import a_plugin.ImageReadyHandler
import a_plugin.IntroFooterInsets
import a_plugin.MiscUtils
import a_plugin.PlaybackOption
import a_plugin.RecipeCardInsets
import a_plugin.RecipeItemBinding
import a_plugin.RequestOptionsSpec
import a_plugin.ResourceCaches
import a_plugin.RootBinding
import a_plugin.SaveButtonInsets
import a_plugin.ScreenLayoutBinding
import a_plugin.ServedCallback
import a_plugin.ServedSummaryAdapter
import a_plugin.ServedTextBinding
import a_plugin.SubtitleInsets
import a_plugin.SummaryItemBinding
import a_plugin.TaggedHolder
import a_plugin.TextItemBinding
import a_plugin.TilesInsets
import a_plugin.TitleInsets
import a_plugin.applyInsets
import a_plugin.colorize
import a_plugin.listen
import a_plugin.setVisibleOrGone

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioTextView

class ServedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ((ServedPage) -> Unit)? = null
    var scrollCallback: ((NestedScrollView) -> Unit)? = null
    var onAllLoaded: (() -> Unit)? = null

    /**
     * Assigning a new list does not notify the RecyclerView, so callers must trigger a refresh
     * themselves.
     */
    var items: List<ServedPage> = emptyList()

    override fun getItemCount() = items.size

    /**
     * The view type is the page's layout resource id, which inflateViewHolder maps back to a
     * holder; any other value makes it throw.
     */
    override fun getItemViewType(position: Int) = items[position].layoutInfo.viewType

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = (holder as BaseViewHolder).let { vh ->
        vh.reset()
        vh.bind(items[position], false)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = inflateViewHolder(viewType, LayoutInflater.from(parent.context), parent)

    /**
     * Also reset when a holder is recycled, so an animation holder drops its playback and caches
     * while off screen.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = (holder as BaseViewHolder).reset()

    fun inflateViewHolder(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder = when (viewType) {
        R.layout.evromex_served_intro_item_view -> IntroViewHolder(
            ScreenLayoutBinding.inflate(inflater, parent, false)
        )
        R.layout.evromex_served_text_item_view -> TextViewHolder(
            TextItemBinding.inflate(inflater, parent, false)
        )
        R.layout.evromex_served_image_item_view -> ImageViewHolder(
            ImageItemBinding.inflate(inflater, parent, false)
        )
        R.layout.evromex_served_recipe_item_view -> RecipeViewHolder(
            RecipeItemBinding.inflate(inflater, parent, false)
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
     * Each subclass supplies its scroll view and title. container stays null unless overridden,
     * and a null container skips the compact padding.
     */
    abstract inner class BaseViewHolder(binding: RootBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemRoot: View = binding.root
        val requestManager = Glide.with(itemRoot.context)

        abstract val scrollView: NestedScrollView
        abstract val title: GarrorioTextView

        open val container: View?
            get() = null
        var onComplete: (() -> Unit)? = null

        var loaded: Boolean = false
        var loadRequest: GlideRequest<Drawable>? = null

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
         * In compact mode the title drops font padding and is 20sp, and the container's top
         * padding becomes served_card_margin_horizontal. Holders without a container skip the
         * padding.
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

            MiscUtils.setHtmlTextWithClicks(title, commonData.title, null)
            title.applyInsets(TitleInsets())
            // Color.parseColor throws IllegalArgumentException if backgroundColor is not a
            // parseable color string.
            itemRoot.setBackgroundColor(Color.parseColor(commonData.backgroundColor))
            // Runs on every bind, passing the caller the scroll view of the page just bound.
            scrollCallback?.invoke(scrollView)
        }

        fun loadImage(
            imageView: ImageView,
            imageUrl: String?,
            builder: ImageOptionsFactory?
        ) {
            // loaded is set before the request starts, not when the image arrives.
            loaded = true
            // Clearing the target cancels any pending load for this view, so an older request
            // cannot overwrite the new image.
            requestManager.clear(DrawableViewTarget(imageView))
            val request = requestManager.load(imageUrl)
            loadRequest = request
            if (builder != null) {
                // The factory's result is cast to RequestOptionsSpec and throws if it is another
                // type. loadRequest keeps the last request, with or without options.
                loadRequest = request?.apply(builder.invoke() as RequestOptionsSpec)
            }

            loadRequest?.listen(
                ImageReadyHandler(13, imageView, this),
                ImageFailedHandler(25, imageView, this),
                ImageClearedHandler(imageView, 0),
                2
            )
        }
    }

    inner class IntroViewHolder(binding: ScreenLayoutBinding) : BaseViewHolder(binding) {
        val introTitle = binding.introTitle
        override val scrollView = binding.scrollView
        val introImage = binding.introImage
        val introFooter = binding.introFooter
        override val title = introTitle

        override fun bind(viewModel: ServedPage, compact: Boolean) {
            super.bind(viewModel, compact)
            // A page given the intro view type must be an IntroPage; otherwise the cast throws
            // ClassCastException.
            val model = viewModel as ServedPage.IntroPage
            model.commonData.footer?.let {
                introFooter.let { textView ->
                    MiscUtils.setHtmlTextWithClicks(textView, it, null)
                    textView.applyInsets(IntroFooterInsets())
                }
            }
            loadImage(introImage, model.imageUrl, null)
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
            val model = viewModel as ServedPage.ImagePage
            val commonData = viewModel.commonData
            bindTitle(titleBinding, commonData)
            applyTintColor(imageBinding, commonData.accentColor)
            bindFooter(contentBinding, commonData, compact)
            loadImage(image, model.imageUrl, null)
            image.applyInsets(ImageInsets())
        }
    }

    inner class RecipeViewHolder(binding: RecipeItemBinding) : BaseViewHolder(binding) {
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
            val model = viewModel as ServedPage.RecipePage
            val commonData = viewModel.commonData
            bindTitle(titleBinding, commonData)
            applyTintColor(cardBinding, commonData.accentColor)
            bindFooter(contentBinding, commonData, compact)

            // A missing recipeInfo and a missing imageUrl both show the placeholder.
            model.recipeInfo?.also {
                val newTitle = it.title ?: ""

                recipeTitle.text = newTitle
                recipeCard.applyInsets(RecipeCardInsets())

                it.imageUrl?.also { imageUrl ->
                    loadImage(recipeImage, imageUrl, ImageOptionsFactory(this, 11))
                } ?: run {
                    // Clearing first stops an earlier image load from replacing the placeholder
                    // after it is set.
                    requestManager.clear(DrawableViewTarget(recipeImage))
                    recipeImage.setImageResource(R.drawable.bg_image_placeholder)
                }
            } ?: run {
                requestManager.clear(DrawableViewTarget(recipeImage))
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
        var assetCount: Int = 0
        val assetLoadedMap = LinkedHashMap<String, Drawable?>()

        // Cancels playback and drops cached animation data to free memory
        override fun reset() {
            val view = animationView
            view.P = false
            view.R.add(PlaybackOption.PLAY_OPTION)
            val animatedDrawable = view.L
            animatedDrawable.pendingTasks.clear()
            animatedDrawable.animator.cancel()
            if (!animatedDrawable.isVisible) {
                animatedDrawable.pendingVisibleAction = 1
            }
            val drawable = view.drawable
            if (drawable is AnimatedDrawable) {
                drawable.release()
            }
            System.gc()
            val context = view.context
            ResourceCaches.cache.clear()
            CompositionCache.instance.cache.evictAll()
            val cacheDir = CacheDirectoryProvider.from(context).cacheDirectory()
            if (cacheDir.exists()) {
                val files = cacheDir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        file.delete()
                    }
                }
                // File.delete removes a directory only when it is empty, which is why this comes
                // after the loop.
                cacheDir.delete()
            }
        }

        override fun startAnimation() {
            animationView.e()
        }

        override fun stopAnimation() {
            animationView.P = false
            animationView.L.pauseAnimation()
        }

        override fun resumeAnimation() {
            // Does nothing when the animation already sits on its last frame, so a finished
            // animation is not played again.
            if (animationView.frame.toFloat() == animationView.maxFrame) return
            animationView.R.add(PlaybackOption.PLAY_OPTION)
            animationView.L.resumeAnimation()
        }

        /**
         * The tinted loading view stays shown and the animation hidden until showAnimation swaps
         * them.
         */
        override fun bind(viewModel: ServedPage, compact: Boolean) {
            super.bind(viewModel, compact)
            val model = viewModel as ServedPage.AnimationPage
            val commonData = model.commonData
            val tintColor = Color.parseColor(commonData.highlightColor)
            cardLoadingView.colorize(tintColor)
            cardLoadingView.setVisibleOrGone(true)
            animationView.setVisibleOrGone(false)
            saveCollectionButton.setVisibleOrGone(model.saveVisible)
            saveCollectionButton.setOnClickListener(ClickHandler(2, this@ServedAdapter, model))
            saveCollectionButton.applyInsets(SaveButtonInsets())

            val assets = model.assets
            // assetCount is stored before any request starts, so it always describes the current
            // page's assets.
            assetCount = assets.size
            bindTitle(titleBinding, commonData)
            bindFooter(contentBinding, commonData, compact)
            // loaded is set before any asset request has finished.
            loaded = true

            // The map is cleared before new requests start, so only this bind's assets are counted
            // against assetCount.
            assetLoadedMap.clear()
            for (asset in assets) {
                val request = requestManager
                    .asDrawable()
                    .load(asset.url)
                request.listen(
                    AssetReadyHandler(this, asset, model, compact, 1),
                    AssetFailedHandler(this, compact, 3),
                    null,
                    10
                )
            }
            // With no assets, the map was just cleared and assetCount is 0, so the check passes
            // and the composition is fetched at once.
            if (assets.isEmpty()) {
                val collectionId = model.collectionId
                if (assetLoadedMap.size == assetCount) {
                    ResourceCaches.fetch(null, CompositionCallable(7, collectionId, null), null)
                        .subscribe(ServedCallback(this, compact))
                }
            }
        }

        fun showAnimation(force: Boolean) {
            cardLoadingView.setVisibleOrGone(false)
            animationView.setVisibleOrGone(true)
            animationView.e()
            // force jumps the animation to its end, with progress 1f.
            if (force) animationView.progress = 1f

            if (b() == 0) {
                onAllLoaded?.invoke()
            }

            // onComplete runs on every call, after the onAllLoaded check.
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
            val model = viewModel as ServedPage.SummaryPage
            // A new summary adapter is created on every bind from the page's tiles.
            tiles.adapter = ServedSummaryAdapter(model.tiles)
            tiles.applyInsets(TilesInsets())

            bindFooter(contentBinding, commonData, compact)
            loadImage(outroImage, model.imageUrl, null)
        }
    }

    /**
     * A null color hides the accent view and leaves its tint unchanged. A non-null color must be
     * parseable.
     */
    private fun applyTintColor(tintBinding: TaggedHolder, tintColor: String?) {
        tintBinding.second.setVisibleOrGone(tintColor != null)
        tintColor?.also { tintBinding.second.imageTintList = ColorStateList.valueOf(Color.parseColor(it)) }
    }

    private fun bindTitle(titleBinding: ServedTextBinding, commonData: CommonDataViewModel) {
        val textView = titleBinding.secondaryText
        // An empty subtitle hides the view, but its text is still set.
        textView.setVisibleOrGone(commonData.subtitle.isNotEmpty())
        MiscUtils.setHtmlTextWithClicks(textView, commonData.subtitle, null)
        textView.applyInsets(SubtitleInsets())
    }

    private fun bindFooter(
        contentBinding: ServedTextBinding,
        commonData: CommonDataViewModel,
        compact: Boolean
    ) {
        val footerTextView = contentBinding.primaryText
        val brandTextView = contentBinding.secondaryText
        // The brand text follows the footer: both are hidden when the footer is null or empty.
        val showFooter = commonData.footer.isNullOrEmpty().not()
        footerTextView.setVisibleOrGone(showFooter)
        brandTextView.setVisibleOrGone(showFooter)

        commonData.footer?.let {
            MiscUtils.setHtmlTextWithClicks(footerTextView, it, null)
        }

        // Compact mode sets the footer's bottom margin to the same dimension bind uses for the top
        // padding.
        if (compact) {
            (footerTextView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                brandTextView.context.resources.getDimensionPixelSize(R.dimen.served_card_margin_horizontal)
        }

        footerTextView.applyInsets(FooterInsets())
        brandTextView.applyInsets(BrandTextInsets())
    }
}
