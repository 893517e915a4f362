/*
 * Handles results from the shopping list presenter, choosing the handling by id. Ids 0, 2 and 3,
 * and any other value, treat the input as a Throwable. They log it with a message specific to that
 * case and show the default error title on the presenter's view. Id 1 takes a Triple, maps it to a
 * view model, and pushes the new items into the fragment's adapter through a computed diff.
 */
package a_plugin

import android.view.View
import com.evromex.android.shoppinglist.presentation.BaseShoppingListFragment
import com.garrorio.evromex.R

class ShoppingListLambda(val presenter: ShoppingListPresenter, val id: Int) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (id) {
            0 -> {
                val error = input as Throwable
                AppLogger.instance.error("error setting additional item as is owned", error)
                ErrorDisplay.showError(presenter.params.view, R.string.tmde_mobile_error_default_title)
            }
            1 -> {
                // The Triple's order is the shopping list, then the show-header flag, then
                // optional header text. A wrong element type throws ClassCastException.
                val triple = input as Triple<*, *, *>
                val view = presenter.params.view
                val mapper = presenter.getMapper()
                val shoppingList = triple.first as ShoppingList
                val showHeader = triple.second as Boolean
                val additionalHeaderInfo = triple.third as String?
                val viewModel = mapper.resolve(ShoppingListViewModelInput(shoppingList, showHeader, additionalHeaderInfo)) as ShoppingListViewModel
                // This branch requires the presenter's view to be a BaseShoppingListFragment.
                val fragment = view as BaseShoppingListFragment
                with(fragment) {
                    val savedLayoutState = recyclerView?.layoutManager?.s0()

                    with(shoppingListAdapter) {
                        val newItems = viewModel.items
                        val isLabelFirst = viewModel.isLabelFirst

                        // The diff compares the adapter's current items with the new ones. It must
                        // run before the items are replaced, or both sides would be the same list.
                        val diff = DiffCalculator.calculateDiff(ShoppingListAdapter.DiffCallback(this.items, newItems))

                        // The new items and label flag are stored before the diff result is handed
                        // the adapter on the next line.
                        this.items = newItems
                        this.isLabelFirst = isLabelFirst
                        diff.a(this)
                    }

                    recyclerView?.layoutManager?.r0(savedLayoutState)
                    recyclerView?.setBackgroundColor(n0().getColor(R.color.backgroundDefault))

                    // If no emptyViewContainer is found, the visibility update is skipped.
                    k0?.findViewById<View>(R.id.emptyViewContainer)?.setVisible(viewModel.isEmptyVisible)
                }
            }
            2 -> {
                val error = input as Throwable
                AppLogger.instance.error("error setting ingredient item as is owned", error)
                ErrorDisplay.showError(presenter.params.view, R.string.tmde_mobile_error_default_title)
            }
            3 -> {
                val error = input as Throwable
                AppLogger.instance.error("error while trying to add additional item", error)
                ErrorDisplay.showError(presenter.params.view, R.string.tmde_mobile_error_default_title)
            }
            else -> {
                // Any id other than 0 to 3 is treated as the failure to delete an additional item.
                val error = input as Throwable
                AppLogger.instance.error("error deleting additional item", error)
                ErrorDisplay.showError(presenter.params.view, R.string.tmde_mobile_error_default_title)
            }
        }
    }
}
