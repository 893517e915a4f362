/*
 * Handles clicks on the collection list screen. clickType, fixed at construction, chooses what a
 * click does, and both branches hand an action string to the fragment's presenter through
 * runActionWithText.
 */
package a_plugin

import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

class CollectionClickHandler(
    val fragment: CollectionListFragment,
    val clickType: Int
) : (Any?) -> Unit {
    override fun invoke(clicked: Any?) {
        when (clickType) {
            0 -> {
                // Type 0 expects a collection list item and opens it by its id, using the tablet
                // action when isTablet says so.
                val collectionItem = clicked as CollectionListViewModel
                val viewModel = fragment.presenter
                val isTablet = isTablet(fragment.requireContext())
                viewModel.runActionWithText(
                    if (isTablet) "com.garrorio.evromex.ACTION_START_COLLECTION_TABLET"
                    else "com.garrorio.evromex.ACTION_START_COLLECTION",
                    collectionItem.id
                )
            }
            else -> {
                // Any other type expects the button, and the cast throws for other values. The
                // event is logged before the search opens.
                clicked as GarrorioButton
                val viewModel = fragment.presenter
                viewModel.params.firebaseTracker.logEvent("my_recipes_find_collection")
                viewModel.runActionWithText(
                    "com.garrorio.evromex.ACTION_START_SEARCH",
                    "context=collections",
                    buttonStringRes = R.string.tmde_mobile_error_default_title
                )
            }
        }
    }
}
