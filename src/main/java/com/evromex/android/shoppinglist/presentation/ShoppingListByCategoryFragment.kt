/*
 * Specialises the base tab with a ShoppingListAdapter and a ShoppingListByCategoryPresenter
 * resolved lazily from the component scope.
 */
package com.evromex.android.shoppinglist.presentation

import a_plugin.BaseCollectionPresenter
import a_plugin.BasePresenter
import a_plugin.ComponentScopes
import a_plugin.PresenterParametersFactory
import a_plugin.ShoppingListAdapter
import a_plugin.ShoppingListByCategoryPresenter

import android.os.Bundle
import android.view.View

class ShoppingListByCategoryFragment : BaseShoppingListFragment<ShoppingListAdapter>() {

    override lateinit var adapter: ShoppingListAdapter

    private val categoryPresenter: ShoppingListByCategoryPresenter by lazy<ShoppingListByCategoryPresenter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        ComponentScopes.scopeOf(this).get(ShoppingListByCategoryPresenter::class, null, PresenterParametersFactory(this, 17))
    }

    /**
     * Both viewModel and getPresenter return categoryPresenter, so the base class's own lazy
     * presenter lookup is not reached through either of them.
     */
    override val viewModel: BaseCollectionPresenter
        get() = categoryPresenter

    override fun getPresenter(): BasePresenter = categoryPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated because the base method reads adapter to attach it,
        // and an unassigned lateinit would throw.
        adapter = ShoppingListAdapter()
        super.onViewCreated(view, savedInstanceState)
    }
}
