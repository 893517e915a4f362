/*
 * Holds the search layout's views under a linear layout root: app bar, error view, list and search
 * text.
 */
package a_plugin

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout

/** myrecipes_search_fragment (MultiModeHolder kind 15 held these views). */
class MyRecipeSearchFragmentBinding(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val genericErrorView: LinearLayout,
    val recyclerView: RecyclerView,
    val searchText: EditText,
) : ViewBinding {
    /**
     * The binding is built from views that already exist; it inflates nothing itself.
     */
    override fun getRoot(): View = rootView
}
