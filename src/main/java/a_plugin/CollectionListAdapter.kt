/*
 * Backs a RecyclerView list made of a search bar, a sort header with a collection count, a section
 * header, and collection or recipe entries, all read from the items list by position.
 * getItemViewType turns each item into a layout id, and onCreateViewHolder maps that id to a
 * holder and stores a Glide request manager for the image helpers. Each holder's bind reads its
 * own item back out of items. Clicks are forwarded to actionHandler as ActionType values.
 * updateCollections replaces items, diffs the old and new lists by name and equality, and asks the
 * sort header to refresh its count when the list size changes.
 */
package a_plugin

import android.content.res.Resources
import android.graphics.PorterDuff
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.garrorio.evromex.R

class CollectionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all holders, which read their entry by adapter position. Assigning this directly
     * sends no change notifications; updateCollections assigns a new list and dispatches the diff.
     */
    var items = ArrayList<LabeledItem>()
    var onCollectionClick: ((position: Int) -> Unit)? = null

    /**
     * Receives every click from the holders; while it is null, clicks are dropped because each
     * call goes through the safe-call operator.
     */
    var actionHandler: CollectionListCallbacks? = null

    /**
     * Set each time a holder is created, from the parent's context. loadImage and
     * bindCollectionIcon read it, so they must not run before the first onCreateViewHolder, which
     * holds because RecyclerView creates a holder before binding it.
     */
    lateinit var glide: RequestManager

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Header items supply their own layout id as the view type, and every other item maps to the
     * recipe entry layout. onCreateViewHolder turns any id it does not recognise into a
     * RecipeItemViewHolder too.
     */
    override fun getItemViewType(position: Int): Int {
        val item = this.items[position]
        if (item is CollectionHeaderItem) {
            return item.viewType
        }
        if (item is SectionHeaderItem) {
            return item.viewType
        }
        return R.layout.recipe_list_view_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created by onCreateViewHolder extends BaseViewHolder, so this cast holds
        // for holders from this adapter.
        val baseHolder = holder as BaseViewHolder
        baseHolder.bind(position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val baseHolder = holder as BaseViewHolder
        // An empty payload list means a full rebind. With payloads, only NUMBER_PAYLOAD on the
        // sort header is acted on, refreshing just the counter text; other payloads and other
        // holders are left untouched.
        if (payloads.isEmpty()) {
            baseHolder.bind(position)
        } else {
            payloads.forEach {
                if (it is String && it == NUMBER_PAYLOAD) {
                    if (baseHolder is SortHeaderViewHolder) {
                        baseHolder.updateCount()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        glide = Glide.with(parent.context)

        // Maps the layout id from getItemViewType to its holder; the created section header gets
        // EmptyViewHolder, whose bind does nothing.
        when (viewType) {
            R.layout.myrecipes_search_layout -> {
                return SearchViewHolder(MyrecipesSearchLayoutBinding.inflate(layoutInflater, parent, false))
            }

            R.layout.myrecipes_sort_layout -> {
                return SortHeaderViewHolder(MyrecipesSortLayoutBinding.inflate(layoutInflater, parent, false))
            }

            R.layout.myrecipes_created_section_header -> {
                return EmptyViewHolder(MyrecipesCreatedSectionHeaderBinding.inflate(layoutInflater, parent, false))
            }

            else -> return RecipeItemViewHolder(RecipeListViewItemBinding.inflate(layoutInflater, parent, false))
        }
    }

    /**
     * Lets both onBindViewHolder overloads call bind without knowing the concrete holder; bind
     * receives the position and looks up its own item.
     */
    abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(position: Int)
    }

    /**
     * Holder for the created recipes section header, nothing to bind.
     */
    class EmptyViewHolder(binding: MyrecipesCreatedSectionHeaderBinding) : BaseViewHolder(binding) {
        override fun bind(position: Int) {}
    }

    /**
     * Holder for the search field and the sort button.
     */
    inner class SearchViewHolder(binding: MyrecipesSearchLayoutBinding) : BaseViewHolder(binding) {

        val searchTextView: EditText = binding.searchTextView
        val sortImageView: ImageView = binding.sortImageView

        /**
         * Listeners are set again on every bind, replacing those from the previous bind, and both
         * pass null as the item.
         */
        override fun bind(position: Int) {
            searchTextView.inputType = InputType.TYPE_NULL // no keyboard input, only clicks
            searchTextView.setOnClickListener {
                actionHandler?.onActionStart(ActionType.SEARCH_ACTION, null)
            }
            sortImageView.setOnClickListener {
                actionHandler?.onActionStart(ActionType.SORT_ACTION, null)
            }
        }
    }

    /**
     * Holder for the sort label and the collection counter.
     */
    inner class SortHeaderViewHolder(binding: MyrecipesSortLayoutBinding) : BaseViewHolder(binding) {

        val sortLabel: TextView = binding.sortLabel
        val collectionCounter: TextView = binding.collectionCounter

        init {
            // The sort icon is tinted with SRC_IN, which keeps the icon's shape and replaces its
            // color, then placed to the left of the label. If the drawable is null, the label gets
            // no icon.
            val drawable = itemView.context.getDrawable(R.drawable.ic_sort_2)
            drawable?.let {
                it.setBounds(
                    0, 0, itemView.resources.getDimensionPixelSize(R.dimen.sort_icon_drawable_width),
                    itemView.resources.getDimensionPixelSize(R.dimen.sort_icon_drawable_height)
                )
                it.setColorFilter(
                    itemView.context.getColor(R.color.backgroundBoldPrimary),
                    PorterDuff.Mode.SRC_IN
                )
                sortLabel.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
            }
        }

        /**
         * Counts only CollectionListViewModel entries, so header items are excluded. The count
         * selects the plural form and is also passed as a string format argument: with five
         * collections the quantity is 5 and "5" fills the text.
         */
        fun updateCount() {
            val numberOfCollections =
                this@CollectionListAdapter.items.filterIsInstance<CollectionListViewModel>().size
            val pluralized = itemView.resources.getQuantityString(
                R.plurals.tmde_mobile_organize_collectioncount, numberOfCollections,
                numberOfCollections.toString()
            )
            collectionCounter.text = pluralized
        }


        override fun bind(position: Int) {

            // Runs updateCount so the counter is right on a full bind, not only after a
            // NUMBER_PAYLOAD update.
            updateCount()
            sortLabel.setOnClickListener {
                actionHandler?.onActionStart(ActionType.SORT_ACTION, null)
            }
        }


    }

    /**
     * Holder for a collection or recipe list entry.
     */
    inner class RecipeItemViewHolder(binding: RecipeListViewItemBinding) : BaseViewHolder(binding) {

        val root = binding.root

        val titleView = binding.recipeListTitle

        val gridView = binding.recipeGridView

        val stackImage1 = binding.stackImage1
        val stackImage2 = binding.stackImage2
        val stackImage3 = binding.stackImage3

        val listImage1 = binding.recipeListImage1
        val listImage2 = binding.recipeListImage2
        val listImage3 = binding.recipeListImage3

        val countView = binding.recipeListCount

        val downloadIndicator = binding.downloadIndicator

        val selectedIndicator = binding.selectedIndicator

        val context = root.context

        override fun bind(position: Int) {

            // Only non-header entries get this holder's view type, and the cast assumes each such
            // entry is a CollectionListViewModel.
            val collectionModel = this@CollectionListAdapter.items[position] as CollectionListViewModel

            val title = collectionModel.title
            val imageUrls = collectionModel.imageUrls
            val collectionImageUrls = collectionModel.collectionImageUrls

            titleView.text = title

            // Grid item stack image logic
            // ---------------------------
            // 0 elements -> No image is visible
            // 1 elements -> Image 1 is visible
            // 2 elements -> Image 1 and 2 are visible
            // 3 elements -> All images are visible

            val type = collectionModel.listType

            // Stacked images are used only for collection lists whose name equals
            // "COLLECTION_LIST" and that have at least one collection image, so
            // collectionImageUrls.first() below cannot fail. Otherwise the grid thumbnail is
            // shown.
            val useStack = (type == ListType.COLLECTION_LIST && !collectionImageUrls.isEmpty() && collectionModel.name == "COLLECTION_LIST")

            if (useStack) {
                setVisibleOrGone(gridView, false)

                // More than three URLs falls back to SINGLE, which shows only the first one. NONE
                // cannot occur here because useStack requires a non-empty list.
                val stackType = when (collectionImageUrls.size) {
                    0 -> DisplayImageStack.NONE
                    1 -> DisplayImageStack.SINGLE
                    2 -> DisplayImageStack.COUPLE
                    3 -> DisplayImageStack.TRIPLE
                    else -> DisplayImageStack.SINGLE
                }

                // Images are assigned in reverse order. For URLs [a, b], stackImage1 shows b and
                // stackImage2 shows a; for [a, b, c], stackImage1 shows c, stackImage2 shows b and
                // stackImage3 shows a. Each count has its own size dimension, and unused images
                // are hidden so a recycled view does not keep an earlier stack.
                when (stackType) {
                    DisplayImageStack.NONE, DisplayImageStack.SINGLE -> {

                        val newDimension = context.resources.getDimension(R.dimen.collection_icon_size_stack_count_single).toInt()

                        setVisibleOrGone(stackImage2, false)
                        setVisibleOrGone(stackImage3, false)
                        stackImage1.layoutParams.height = newDimension
                        stackImage1.layoutParams.width = newDimension
                        setVisibleOrGone(stackImage1, true)
                        loadImage(stackImage1, collectionImageUrls.first(), true)
                    }
                    DisplayImageStack.COUPLE -> {

                        val newDimension = context.resources.getDimension(R.dimen.collection_icon_size_stack_count_couple).toInt()

                        setVisibleOrGone(stackImage3, false)
                        stackImage1.layoutParams.height = newDimension
                        stackImage1.layoutParams.width = newDimension
                        setVisibleOrGone(stackImage1, true)
                        loadImage(stackImage1, collectionImageUrls[1], true)

                        stackImage2.layoutParams.height = newDimension
                        stackImage2.layoutParams.width = newDimension
                        setVisibleOrGone(stackImage2, true)
                        loadImage(stackImage2, collectionImageUrls.first(), true)
                    }
                    DisplayImageStack.TRIPLE -> {

                        val newDimension = context.resources.getDimension(R.dimen.collection_icon_size_stack_count_triple).toInt()
                        setVisibleOrGone(stackImage1, true)
                        stackImage1.layoutParams.height = newDimension
                        stackImage1.layoutParams.width = newDimension
                        loadImage(stackImage1, collectionImageUrls[2], true)

                        setVisibleOrGone(stackImage2, true)
                        stackImage2.layoutParams.height = newDimension
                        stackImage2.layoutParams.width = newDimension
                        loadImage(stackImage2, collectionImageUrls[1], true)


                        setVisibleOrGone(stackImage3, true)
                        stackImage3.layoutParams.height = newDimension
                        stackImage3.layoutParams.width = newDimension
                        loadImage(stackImage3, collectionImageUrls.first(), true)
                    }
                }
            } else {
                // No stacked images: show the grid thumbnail instead
                setVisibleOrGone(gridView, true)
                setVisibleOrGone(stackImage1, false)
                setVisibleOrGone(stackImage2, false)
                setVisibleOrGone(stackImage3, false)
            }

            // Chosen independently of the stack above, from imageUrls rather than
            // collectionImageUrls. More than three URLs again falls back to SINGLE and uses only
            // the first.
            val imageStack = when (imageUrls.size) {
                0 -> DisplayImageStack.NONE
                1 -> DisplayImageStack.SINGLE
                2 -> DisplayImageStack.COUPLE
                3 -> DisplayImageStack.TRIPLE
                else -> DisplayImageStack.SINGLE
            }

            // This is the size of the list entry thumbnail!
            val newDimension = context.resources.getDimension(R.dimen.collection_icon_size_grid_image_size).toInt()

            // Sets thumbnail visibility and sizes for this count on every bind, because holders
            // are recycled between entries that have different image counts.
            when (imageStack) {
                DisplayImageStack.NONE, DisplayImageStack.SINGLE -> {
                    setVisibleOrGone(listImage2, false)
                    setVisibleOrGone(listImage3, false)
                    listImage1.layoutParams.width = newDimension
                    listImage1.layoutParams.height = newDimension
                }
                DisplayImageStack.COUPLE -> {
                    setVisibleOrGone(listImage2, true)
                    setVisibleOrGone(listImage3, false)
                    listImage2.layoutParams.width = newDimension
                    listImage1.layoutParams.width = 0
                    listImage1.layoutParams.height = 0
                }
                DisplayImageStack.TRIPLE -> {
                    setVisibleOrGone(listImage2, true)
                    setVisibleOrGone(listImage3, true)
                    listImage1.layoutParams.width = 0
                    listImage1.layoutParams.height = 0
                    listImage2.layoutParams.width = 0
                    listImage2.layoutParams.height = 0
                }
            }

            // NONE still binds listImage1, with a null URL. List types with a fixed icon still
            // show that icon; for other types Glide receives null and shows the placeholder
            // drawable set in loadImage.
            when (imageStack) {
                DisplayImageStack.NONE -> {
                    bindCollectionIcon(listImage1, type, null)
                }
                DisplayImageStack.SINGLE -> {
                    bindCollectionIcon(listImage1, type, imageUrls[0])
                }
                DisplayImageStack.COUPLE -> {
                    bindCollectionIcon(listImage1, type, imageUrls[0])
                    bindCollectionIcon(listImage2, type, imageUrls[1])

                }
                DisplayImageStack.TRIPLE -> {
                    bindCollectionIcon(listImage1, type, imageUrls[0])
                    bindCollectionIcon(listImage2, type, imageUrls[1])
                    bindCollectionIcon(listImage3, type, imageUrls[2])
                }
            }

            val recipeItemCount: Int = collectionModel.recipeItemCount
            var isCollection = false
            if (type == ListType.COLLECTION_LIST) {
                isCollection = true
            }

            // Collection lists use the collection plural and every other type uses the recipe
            // plural. The quantity selects the form, then String.format fills in the number, so a
            // count of 1 picks the singular text with "1".
            val collectionLabel = countView.context.resources.getQuantityString(
                if (isCollection) R.plurals.tmde_mobile_organize_collectioncount else R.plurals.tmde_organize_label_recipecount,
                recipeItemCount
            )
            countView.text = String.format(collectionLabel, recipeItemCount.toString())

            // Passes the bound model with the click so the handler knows which entry was tapped.
            root.setOnClickListener {
                actionHandler?.onActionStart(ActionType.ITEM_DETAIL_ACTION, collectionModel)
            }

            // Download indicator
            // ------------------
            setVisibleOrGone(downloadIndicator, collectionModel.isDownloadIndicatorVisible)
            // Visibility comes from isDownloadIndicatorVisible alone. The image is set only when
            // the entry is downloaded or available offline; otherwise the view keeps whatever
            // image it already had.
            if (collectionModel.isDownloaded) {
                downloadIndicator.setImageResource(R.drawable.ic_download)

            } else if (collectionModel.offlineAvailable) {
                downloadIndicator.setImageResource(R.drawable.ic_download)
            }

            // Selection indicator
            // -------------------
            if (collectionModel.isSelected!! && isTablet(root.context)) {
                // The highlight appears only when the entry is selected and isTablet returns true
                // for this context. Otherwise the indicator is hidden and the title uses the
                // primary color, which also clears a highlight left by a recycled entry.
                selectedIndicator.visibility = View.VISIBLE
                titleView.setTextColor(root.context.getColor(R.color.contentAccent))
            } else {
                selectedIndicator.visibility = View.GONE
                titleView.setTextColor(root.context.getColor(R.color.contentPrimary))
            }
        }
    }

    /**
     * Clears any pending Glide request first, so a late image from an earlier bind cannot land on
     * this view. The five fixed list types get a static icon with padding and ignore imageUrl. Any
     * other type loads the URL without rounded corners and removes padding that an earlier icon
     * bind may have left.
     */
    private fun bindCollectionIcon(
        imageView: ImageView,
        type: ListType,
        imageUrl: String?
    ) {

        glide.clear(imageView)

        when (type) {
            ListType.COLLECTION_LIST -> {
                setIconWithPadding(imageView, R.drawable.ic_collection)
            }
            ListType.CREATED_LIST -> setIconWithPadding(
                imageView,
                R.drawable.ic_created_recipes
            )
            ListType.LAST_USED_LIST -> setIconWithPadding(imageView, R.drawable.ic_time)
            ListType.SAVED_LIST -> setIconWithPadding(imageView, R.drawable.ic_bookmark)
            ListType.RECENTLY_VIEWED_LIST -> setIconWithPadding(imageView, R.drawable.ic_history)
            else -> {
                loadImage(imageView, imageUrl, false)
                imageView.setPadding(0, 0, 0, 0)
            }
        }
        imageView.clipToOutline = true
    }

    companion object {

        const val DEFAULT_INDEX = 0

        const val NUMBER_PAYLOAD = "NUMBER_PAYLOAD"

        /**
         * Pads the icon on all sides by margin_list_normal so the drawable sits inset within the
         * thumbnail.
         */
        private fun setIconWithPadding(imageView: ImageView, @DrawableRes drawableResId: Int) {
            imageView.setImageResource(drawableResId)
            val iconPadding = imageView.context.resources.getDimensionPixelSize(R.dimen.margin_list_normal)
            imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        }
    }

    private fun loadImage(imageView: ImageView, imageUrl: String?, isStack: Boolean) {

        // Cancels the view's previous request before starting a new one.
        glide.clear(imageView)

        // Converts 4 dp to pixels using the system display metrics, so at density 2.0 this gives 8
        // px. The result is used as the corner radius for stacked images only.
        val cornerRadiusList = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4F,
            Resources.getSystem().displayMetrics
        ).toInt()

        val request = glide
            .load(imageUrl)
            .apply(
                RequestOptions().placeholder(R.drawable.bg_image_placeholder)
                    .error(R.drawable.bg_image_placeholder)
            )

        if (isStack) {
            request.transform(RoundedCorners(cornerRadiusList)).into(imageView)
        } else {
            request.into(imageView)
        }
        imageView.clipToOutline = true

    }

    /**
     * Only a size difference triggers the count refresh. If one collection is replaced by a
     * non-collection item and the total size stays the same, the counter is left as it was. The
     * payload targets position 0, which the sort header must occupy for onBindViewHolder to act on
     * it; the rebind happens on a later layout pass, after items has been replaced below.
     */
    fun updateCollections(newCollections: List<LabeledItem>) {

        // We want to update the collectioncount too...
        if (newCollections.size != items.size) {
            notifyItemChanged(0, NUMBER_PAYLOAD)
        }

        // Each element passes through copyItem into a fresh list, so later changes to the caller's
        // list object do not alter items.
        val newList = ArrayList<LabeledItem>(newCollections.size)
        newCollections.forEach { original ->
            newList.add(original.copyItem())
        }

        // The diff is computed against the old items before the field is replaced and dispatched
        // after, so the adapter already reports the new contents when RecyclerView applies the
        // updates.
        val diffResult =
            DiffUtil.calculateDiff(CollectionDiffCallback(this.items, newList))
        this.items = newList
        diffResult.dispatchUpdatesTo(this)
    }


    class CollectionDiffCallback(
        private val oldList: List<LabeledItem>,
        private val newList: List<LabeledItem>
    ) : DiffUtil.Callback() {
        /**
         * Entries are matched by name, so an item whose name changes is treated as a removal plus
         * an insertion.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].name == newList[newPosition].name
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // Uses equals, so entries with the same name but unequal data are redrawn as changes.
            return oldList[oldPosition] == newList[newPosition]
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
