/*
 * Shows the user's recipe collections in a pull-to-refresh list driven by a view model. Assigning
 * viewModel subscribes to its uiState stream, and each emission goes through render. Render ends
 * the refresh spinner, toggles the empty view and gives the adapter a copy of the items with
 * header rows added. Item, view and show-all clicks go back to the current model. Subscriptions
 * live in one container that is cleared on reassignment and on detach.
 */
package com.evromex.android.myrecipes.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrorio.uicomponents.android.setVisible
import filter.CollectionFilter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import model.CollectionItem
import model.HeaderItem
import ui.initialize
import ui.screenType

class MyRecipesLayout : SwipeRefreshLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var viewModel: MyRecipesViewModel? = null
        set(value) {
            field = value
            // Reassigning replaces the old subscription, and assigning null leaves none.
            observeViewModel()
        }

    var onForceRefresh: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener reads onForceRefresh each time the user pulls, so reassigning it later
            // takes effect without rewiring.
            setOnRefreshListener { triggerRefresh() }
        }

    private fun MyRecipesLayout.triggerRefresh() {
        isRefreshing = true
        onForceRefresh?.invoke()
    }

    private val disposables by lazy { createDisposables() }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Uses clear rather than dispose, so a model assigned after the view is reattached can
        // still subscribe.
        disposables.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initialize(this)

        findViewById<RecyclerView>(ViewIds.collectionsList).let { recyclerView ->
            recyclerView.adapter = CollectionsListAdapter()
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            with(recyclerView.adapter as CollectionsListAdapter) {
                setOnItemClick { onItemClick(it) }
                setOnViewClick { onViewClick(it) }
                setOnShowAll { onShowAll() }
            }
        }
    }

    private fun observeViewModel() {
        disposables.clear()
        viewModel?.let { viewModel ->
            disposables.add(viewModel.uiState().subscribe { render(it) })
        }
    }

    fun render(viewModel: MyRecipesViewModel) {
        isRefreshing = false
        findViewById<View>(ViewIds.emptyView).setVisible(viewModel.items().isEmpty())

        val items = viewModel.items().toMutableList()
        if (items.isNotEmpty()) {
            // A header on top, and another one after the collection list entry
            items.add(0, HeaderItem(ItemTypes.topHeader))
            // Example: [A, L, B], where L is the collection list entry, becomes [H, A, L, B] after
            // the top header is added. L sits at original index 1, so its header goes in at index
            // 3, giving [H, A, L, H2, B].
            viewModel.items().forEachIndexed { index, collectionItem ->
                if (collectionItem.type == COLLECTION_LIST) {
                    items.add(index + 2, HeaderItem(ItemTypes.collectionListHeader))
                }
            }
        }
        (findViewById<RecyclerView>(ViewIds.collectionsList).adapter as CollectionsListAdapter).setItems(items)
    }

    /**
     * Clicks that arrive before a model is assigned are ignored.
     */
    private fun MyRecipesLayout.onItemClick(collectionItem: CollectionItem) {
        viewModel?.onItemClicked(collectionItem, context.screenType)
    }

    private fun MyRecipesLayout.onViewClick(view: View) {
        viewModel?.onViewClicked(view)
    }

    private fun MyRecipesLayout.onShowAll() {
        viewModel?.onFilterSelected(CollectionFilter.ALL)
    }

    private companion object {
        private const val COLLECTION_LIST = "COLLECTION_LIST"

        private fun createDisposables() = CompositeDisposable()
    }
}
