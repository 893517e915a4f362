package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.shoppinglist.presentation.AddCustomIngredientActionSheet
import com.evromex.android.shoppinglist.presentation.ShoppingListByCategoryFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListByRecipeFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListTabTitle
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dev.chrisbanes.insetter.InsetterDsl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/*
 * The shopping list's container (ShoppingListFragment): its tabs, its presenter and its add-item sheet, written
 * from their callers.
 */

interface ShoppingListFragmentView : ErrorDisplay

/** The container's presenter: reads the stored list again, and adds the sheet's items to it. */
class ShoppingListPresenter(params: MvpPresenterParams, view: ShoppingListFragmentView, private val store: ShoppingListStore) :
    BasePresenter(params, view) {
    /** Whether the add-item sheet shows (the add button opens it, an item added closes it). */
    val isAddSheetOpen = mutableStateOf(false)
    var actionSheet: ShoppingListActionSheetViewHelper? = null

    fun load() = store.refresh().runIn(this)

    /** The sheet closes once its item is added, or its add failed, as the web list's sheet does. */
    fun addAdditionalItem(name: String) = store.addAdditionalItem(name).runIn(this) { isAddSheetOpen.value = false }
}

/** The presenter's parameters (mode 0), or the sheet's added item handed to the presenter (mode 2). */
class ShoppingListFragmentCallback(val fragment: ShoppingListFragment, val mode: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
    fun onAddItem(name: String) = fragment.getPresenter().addAdditionalItem(name)
}

/** The add-item sheet's side of the container: what an added item goes to while the screen is resumed. */
class ShoppingListActionSheetViewHelper(fragment: ShoppingListFragment) {
    var presenter: ShoppingListFragmentCallback? = null

    init {
        fragment.getPresenter().actionSheet = this
    }
}

/** The add button (6): opens the add-item sheet. */
class ClickDispatcher(val fragment: ShoppingListFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.getPresenter().isAddSheetOpen.value = true
    }
}

/** The add-item sheet in the container's bottom sheet view, once opened. */
fun BottomSheetContent(kind: Int, fragment: ShoppingListFragment, binding: ShoppingListFragmentBinding): @Composable () -> Unit = {
    val presenter = fragment.getPresenter()
    if (presenter.isAddSheetOpen.value) {
        AndroidView(factory = { context ->
            (LayoutInflater.from(context).inflate(R.layout.add_additional_item, null) as AddCustomIngredientActionSheet).apply {
                onAddIngredientClickListener = { name ->
                    presenter.actionSheet?.presenter?.onAddItem(name)
                    showSubmitting()
                }
            }
        })
    }
}

fun ComposableContentLambda(key: Int, tracked: Boolean, content: @Composable () -> Unit): @Composable () -> Unit = content

object ComposeViewUtils {
    fun setContent(view: ComposeView, content: @Composable () -> Unit) = view.setContent(content)
}

object ViewCompositionStrategyHolder {
    val strategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}

/** The add button (8) ends above the navigation bar, the app bar (9) below the status bar. */
class FragmentInsetsConfig(val kind: Int) : (InsetterDsl) -> Unit {
    override fun invoke(dsl: InsetterDsl) =
        if (kind == 8) dsl.type(navigationBars = true) { margin(bottom = true) } else dsl.type(statusBars = true) { padding(top = true) }
}

class ShoppingListFragmentBinding(val root: CoordinatorLayout, val addAdditionalItemsButton: FloatingActionButton, val appBarLayout: AppBarLayout,
    val bottomSheet: ComposeView, val menuButton: ImageView, val coordinatorLayout: CoordinatorLayout, val tabLayout: TabLayout, val viewPager: ViewPager2)

/** The shopping list's tabs in pager order: by recipe, by category. */
class TabEntry(val titleResId: Int, val fragmentClass: Class<out Fragment>) {
    companion object {
        val all = listOf(TabEntry(R.string.shopping_list_tab_by_recipe, ShoppingListByRecipeFragment::class.java),
            TabEntry(R.string.shopping_list_tab_by_category, ShoppingListByCategoryFragment::class.java))
    }
}

/** A tab shows its entry's title in the tab title view. */
class TabConfigurator(val fragment: ShoppingListFragment, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val title = ShoppingListTabTitle(fragment.requireContext())
        title.requireViewById<TextView>(R.id.tabTitleTextView).setText(TabEntry.all[position].titleResId)
        tab.customView = title
    }
}

/** The selected tab's title is in the accent colour. */
class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = (tab.customView as ShoppingListTabTitle).updateTitleColor(true)
    override fun onTabUnselected(tab: TabLayout.Tab) = (tab.customView as ShoppingListTabTitle).updateTitleColor(false)
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
