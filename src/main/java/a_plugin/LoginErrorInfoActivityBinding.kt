package a_plugin

import android.view.View
import android.widget.RelativeLayout

/**
 * The views of the collection manager screen (layout collection_manager_activity), looked up once
 * in CollectionManagerActivity.onCreate.
 */
class LoginErrorInfoActivityBinding(
    val root: RelativeLayout,
    val appBarLayout: View,
    val collectionTitleInputContainer: View,
    val saveCollectionButton: View,
    val screenTitle: View,
    val scrollContainer: View,
    val toolbar: View,
)
