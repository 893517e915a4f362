package a_plugin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.evromex.R
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * A collection screen's views (collection_fragment), as its fragment binds them; the merged CollectionFragmentBinding
 * that held them stays out. The delete button is the toolbar's menu button; add is the collection screen's button.
 */
class CollectionFragmentViews(
    val root: ConstraintLayout,
    val appBarLayout: AppBarLayout,
    val emptyView: NestedScrollView,
    val deleteButton: ImageView,
    val recyclerViewCollection: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val toolbar: Toolbar,
    val toolbarTitle: TextView,
    val add: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CollectionFragmentViews {
            val view = inflater.inflate(R.layout.collection_fragment, parent, false) as ConstraintLayout
            return CollectionFragmentViews(view, view.requireViewById(R.id.appBarLayout), view.requireViewById(R.id.emptyView),
                view.requireViewById(R.id.menuButton), view.requireViewById(R.id.recyclerViewCollection), view.requireViewById(R.id.swipeRefreshLayout),
                view.requireViewById(R.id.toolbar), view.requireViewById(R.id.toolbarTitle), view.requireViewById(R.id.add))
        }
    }
}

/** The cooking history's empty view ends above the navigation bar, as the created recipes list's does. */
typealias HistoryEmptyViewInsetsPhone = PhoneRecyclerInsets
typealias HistoryEmptyViewInsetsTablet = TabletRecyclerInsets

/** The cooking history's list ends above the navigation bar (phone). */
class InsetsTypeApplier : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(type: InsetterApplyTypeDsl) = type.padding(bottom = true)
}
