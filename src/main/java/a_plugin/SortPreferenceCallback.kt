/*
 * Handles both outcomes of loading a collection's sort preference. Kind 0 logs the error and falls
 * back to the collection's default preference, and any other kind parses the loaded string. Either
 * way it opens the same sort action sheet on the presenter's view, which must be a
 * CollectionListFragment or the cast throws.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment

class SortPreferenceCallback(
    val collection: CollectionType,
    val presenter: SavedCollectionsPresenter,
    val kind: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                val error = p1 as Throwable
                AppLogger2.tree.error(error, "my recipes load sort preference for %s failed", collection.key)
                val view = presenter.view
                // A load failure still shows the sheet, built from the collection's default
                // preference.
                val sortPreference = collection.defaultSortPreference
                val fragment = view as CollectionListFragment
                MvpFragment.showActionSheet(
                    fragment,
                    com.garrorio.evromex.R.layout.sort_collection_action_sheet_layout,
                    SheetSetupAction(7, sortPreference, fragment)
                )
                Unit
            }
            else -> {
                val p1p = p1 as String
                AppLogger2.tree.debug("my recipes load sort preference for %s success", collection.key)
                val view2 = presenter.view
                // The stored string is converted by parseSortPreference before it is passed to the
                // sheet setup action.
                val filter2 = SavedCollectionsPresenter.parseSortPreference(p1p)
                val fragment = view2 as CollectionListFragment
                MvpFragment.showActionSheet(
                    fragment,
                    com.garrorio.evromex.R.layout.sort_collection_action_sheet_layout,
                    SheetSetupAction(7, filter2, fragment)
                )
                Unit
            }
        }
    }
}
