package a_plugin

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView
import kotlin.jvm.functions.Function1

/**
 * Behaviour depends on kind: 0 renders the collections state, 1 handles a load failure, any other
 * value applies a loaded list and sort key.
 */
public class CollectionListHandler(
    @JvmField val presenter: SavedCollectionsPresenter,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as SortController
                val collections = state.collections
                val view = presenter.view
                // Copied so the sort header can be inserted without changing state.collections.
                val list = collections.toMutableList()
                // The sort header is only shown above a non-empty list
                if (list.isNotEmpty()) {
                    list.add(0, LayoutItem(R.layout.myrecipes_sort_layout))
                }
                val fragment = view as CollectionListFragment
                fragment.adapter.submitItems(list)
                // Reapplied after submitItems so the saved scroll position is restored over the
                // new items.
                val listState = fragment.listState
                if (listState != null) {
                    (fragment.binding.collectionsList as RecyclerView).layoutManager?.onRestoreInstanceState(listState)
                }
                val errorView = fragment.binding.errorView as GenericErrorView
                val config = errorView.Config()
                config.imageRes = R.drawable.illu_detailed_no_results
                config.titleRes = R.string.tmde_organize_filter_text_nosavedcollection
                config.buttonTextRes = R.string.tmde_organize_filter_button_explore
                ViewVisibility.setVisible(config.build(), true)
                errorView.setOnButtonClickListener(CollectionListClickListener(fragment, 1))
                // Checked on the source collections, so the sort header never counts as content.
                val empty = state.collections.isEmpty()
                val binding = fragment.binding
                ViewVisibility.setVisible(binding.emptyView as NestedScrollView, empty)
                ViewVisibility.setVisible(binding.collectionsList as RecyclerView, !empty)
                presenter.triggerAction("com.garrorio.evromex.ACTION_TRIGGER_SORT_COLLECTIONS")
            }
            1 -> {
                val e = p1 as Throwable
                ErrorLog.tree.error(e, "observeSingleCollection data failed")
                val view = presenter.view
                (view as CollectionListFragment).updateLoadingView(false)
                ErrorMessages.show(view, R.string.tmde_mobile_error_default_title)
            }
            else -> {
                // Any payload that is not a Pair throws ClassCastException here; the element types
                // go unchecked at runtime.
                val (list, sortKey) = p1 as Pair<List<Any?>, String>
                (presenter.view as CollectionListFragment).updateLoadingView(false)
                presenter.setCollections(list)
                // The raw sort key is mapped before it reaches sortState.
                presenter.sortState.accept(SavedCollectionsPresenter.mapSortOption(sortKey))
            }
        }
    }
}
