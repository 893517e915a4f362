package a_plugin

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dev.chrisbanes.insetter.InsetterDsl

/** The created recipes list's views (customer_recipes_fragment), as its fragment binds them. */
class CustomerRecipesFragmentBinding(
    val root: ConstraintLayout,
    val addCustomerRecipesButton: FloatingActionButton,
    val appBarLayout: AppBarLayout,
    val emptyScrollView: NestedScrollView,
    val genericErrorView: GenericErrorView,
    val privileges: RecyclerView,
    val container: ConstraintLayout,
    val parentContainer: SwipeRefreshLayout,
) {
    fun getRoot(): View = root
}

/** The app bar takes the status bar's height as its top padding. */
class AppBarLayoutInsets : (InsetterDsl) -> Unit {
    override fun invoke(dsl: InsetterDsl) = dsl.type(statusBars = true) { padding(top = true) }
}

/** On a phone the list and the empty view end above the navigation bar. */
class PhoneRecyclerInsets : (InsetterDsl) -> Unit {
    override fun invoke(dsl: InsetterDsl) = dsl.type(navigationBars = true) { padding(bottom = true) }
}

typealias PhoneEmptyScrollInsets = PhoneRecyclerInsets

/** On a phone the add button stands above the navigation bar. */
class PhoneAddButtonInsets : (InsetterDsl) -> Unit {
    override fun invoke(dsl: InsetterDsl) = dsl.type(navigationBars = true) { margin(bottom = true) }
}

/** On a tablet the navigation bar may stand at a side too. */
class TabletRecyclerInsets : (InsetterDsl) -> Unit {
    override fun invoke(dsl: InsetterDsl) = dsl.type(navigationBars = true) { padding(horizontal = true, bottom = true) }
}

typealias TabletEmptyScrollInsets = TabletRecyclerInsets

class TabletAddButtonInsets : (InsetterDsl) -> Unit {
    override fun invoke(dsl: InsetterDsl) = dsl.type(navigationBars = true) { margin(horizontal = true, bottom = true) }
}
