/*
 * Handles presenter results for the collection list screen, choosing by kind. Kind 0 renders a
 * RecipeFilterState into the fragment's adapter, restores scroll once, sets up the empty state and
 * then triggers collection sorting. Kind 1 logs a failure and shows an error, and any other kind
 * takes a list and a sort key, stores the mapped sort order and shows the collections.
 */
package a_plugin

import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.garrorio.evromex.R
import kotlin.jvm.functions.Function1

public class CollectionListHandler(
    @JvmField val presenter: SavedCollectionsPresenter,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                // Each branch casts payload to the type its kind expects; a mismatched payload
                // throws ClassCastException.
                val state = payload as RecipeFilterState
                val collections = state.items
                val view = presenter.view
                val list = collections.toMutableList()
                // The sort header is only shown above a non-empty list
                if (list.isNotEmpty()) {
                    // Index 0 puts the header before every collection, so 3 collections become 4
                    // adapter items.
                    list.add(0, CollectionHeaderItem(R.layout.myrecipes_sort_layout))
                }
                val fragment = view as CollectionListFragment
                fragment.adapter.updateCollections(list.map { it as LabeledItem })
                // Applied after submitItems so the saved scroll position is restored over the
                // new items, once: later updates keep the current position.
                val listState = fragment.scrollState
                if (listState != null) {
                    fragment.binding.recyclerViewCollection.layoutManager?.onRestoreInstanceState(listState)
                    fragment.scrollState = null
                }
                val errorView = fragment.binding.genericErrorView
                val config = errorView.Builder()
                config.image = R.drawable.illu_detailed_no_results
                config.title = R.string.tmde_organize_filter_text_nosavedcollection
                config.buttonText = R.string.tmde_organize_filter_button_explore
                config.build().setVisibleOrGone(true)
                // The error view's button is handled by CollectionClickHandler with kind 1.
                errorView.onButtonClickListener = CollectionClickHandler(fragment, 1)
                // Checked on state.items rather than list, so the added header never makes an
                // empty result count as non-empty.
                val empty = state.items.isEmpty()
                val binding = fragment.binding
                binding.emptyView.setVisibleOrGone(empty)
                binding.recyclerViewCollection.setVisibleOrGone(!empty)
                presenter.runAction("com.garrorio.evromex.ACTION_TRIGGER_SORT_COLLECTIONS", null)
            }
            1 -> {
                val e = payload as Throwable
                AppLogger.error("observeSingleCollection data failed", throwable = e)
                val view = presenter.view
                (view as CollectionListFragment).updateLoadingView(false)
                view.showError(R.string.tmde_mobile_error_default_title)
            }
            else -> {
                // The Pair's generic types are not checked at runtime; a wrong element type fails
                // later, at the CollectionRecipe cast.
                val (list, sortKey) = payload as Pair<List<Any?>, String>
                (presenter.view as CollectionListFragment).updateLoadingView(false)
                // The raw sort key is mapped before it sorts the list.
                presenter.viewModel.sortOrder = SavedCollectionsPresenter.toSortOrder(sortKey)
                presenter.showCollections(list.map { it as CollectionRecipe })
            }
        }
    }
}
