package com.evromex.android.shoppinglist.presentation.entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.evromex.android.shoppinglist.R
import ik.a_2
import shoppinglistentry.ShoppingListEntryPresenter
import shoppinglistentry.ShoppingListEntryScreen
import shoppinglistentry.ShoppingListEntryView
import uk.b_2
import utils.FragmentUtils

/**
 * [BaseFragment] that shows the shopping list entry screen matching whether the native shopping list is enabled.
 */
class ShoppingListEntryFragment : BaseFragment(), ShoppingListEntryView {

    // Resolves the presenter with this fragment and its host as parameters.
    private val presenterLazy = lazy<ShoppingListEntryPresenter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        a_2.a(this).c(ShoppingListEntryPresenter::class, null) {
            b_2.b(this, FragmentUtils.hostOf(this))
        }
    }
    /**
     * Created on first access rather than at construction; SYNCHRONIZED makes concurrent first
     * reads share one presenter.
     */
    override val presenter: ShoppingListEntryPresenter by presenterLazy

    /**
     * Any false value, including the default, shows the legacy screen.
     */
    override fun setNativeShoppingListEnabled(isNativeShoppingListEnabled: Boolean) {
        showScreen(
            if (isNativeShoppingListEnabled) ShoppingListEntryScreen.nativeScreen()
            else ShoppingListEntryScreen.legacyScreen()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.shopping_list_entry, container, false)
    }
}
