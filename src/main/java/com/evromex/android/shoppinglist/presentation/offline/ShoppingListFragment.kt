/*
 * Shows the shopping list as pager pages with matching tabs, each titled from ShoppingListTab by
 * position, and resolves its presenter lazily on first access. Tapping the add button opens an
 * action sheet whose add callback hands the entered value to the presenter. The open sheet is kept
 * in a field so expandActionSheet and collapseActionSheet can reach it; once the sheet is
 * dismissed, those calls do nothing.
 */
package com.evromex.android.shoppinglist.presentation.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import com.evromex.android.shoppinglist.R
import com.evromex.android.shoppinglist.presentation.AddAdditionalItemActionSheet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ik.a_2
import shoppinglist.ShoppingListPagerAdapter
import shoppinglist.ShoppingListPresenter
import shoppinglist.ShoppingListTab
import shoppinglist.ShoppingListView
import uk.b_2
import utils.FragmentUtils
import utils.TabSelectedListener

class ShoppingListFragment : BaseFragment(), ShoppingListView {

    // Resolves the presenter with this fragment and its host as parameters.
    private val presenterLazy = lazy<ShoppingListPresenter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        a_2.a(this).c(ShoppingListPresenter::class, null) {
            b_2.b(this, FragmentUtils.hostOf(this))
        }
    }
    /**
     * One instance is passed to d in onViewCreated and to E in k2, so both calls get the same
     * object.
     */
    private val tabSelectedListener = TabSelectedListener()
    /**
     * Non-null only while the add sheet is open: set when its content is bound, cleared when it is
     * dismissed.
     */
    private var actionSheet: AddAdditionalItemActionSheet? = null

    override val presenter: ShoppingListPresenter by presenterLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.shopping_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TabLayout>(R.id.tabs).apply {
            d(tabSelectedListener)
        }
        requireView().findViewById<ViewPager2>(R.id.pager).apply {
            adapter = ShoppingListPagerAdapter(this@ShoppingListFragment)
            // Titles index ShoppingListTab.values() by pager position, so the adapter must not
            // have more pages than enum entries; position 1 takes the second declared entry's
            // title.
            TabLayoutMediator(requireView().findViewById(R.id.tabs), this@apply) { tab, position ->
                tab.r(ShoppingListTab.values()[position].titleResId())
            }.a()
        }
        // The callback changes the margin of the fragment's root view, not the CoordinatorLayout
        // it is given; that root must have MarginLayoutParams or the cast throws.
        FragmentUtils.applyInsets(requireView().findViewById<CoordinatorLayout>(R.id.root)) { insets ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.f(WindowInsetsCompat.Type.b()).b
        }
    }

    override fun expandActionSheet() {
        actionSheet?.expand()
    }

    override fun collapseActionSheet() {
        actionSheet?.collapse()
    }

    override fun y2() {
        super.y2()
        requireView().findViewById<FloatingActionButton>(R.id.addItemButton).apply {
            setOnClickListener { onAddButtonClicked() }
        }
    }

    override fun t2() {
        super.t2()
        requireView().findViewById<FloatingActionButton>(R.id.addItemButton).apply {
            // Clears the listener that y2 installs, so taps after t2 no longer open a sheet.
            setOnClickListener(null)
        }
    }

    override fun k2() {
        super.k2()
        requireView().findViewById<TabLayout>(R.id.tabs).apply {
            E(tabSelectedListener)
        }
    }

    private fun onAddButtonClicked() {
        // The first lambda binds the sheet's content; the trailing lambda runs when the sheet is
        // dismissed.
        showActionSheet<AddAdditionalItemActionSheet>(
            R.layout.add_additional_item,
            { actionSheet ->
                val sheet = actionSheet.contentView as AddAdditionalItemActionSheet
                // The sheet itself is passed along with the value, so the presenter can act on
                // that sheet.
                sheet.setOnAddAdditionalItemClickListener { itemValue ->
                    presenter.addItem(itemValue, sheet)
                }
                this@ShoppingListFragment.actionSheet = sheet
            }
        ) {
            // Clearing the field first makes later expand and collapse calls do nothing.
            this@ShoppingListFragment.actionSheet = null
            presenter.router().dismiss()
        }
    }
}
