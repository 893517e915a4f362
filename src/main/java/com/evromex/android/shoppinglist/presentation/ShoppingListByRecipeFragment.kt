/*
 * Specialises the base tab with a RecipeShoppingListAdapter and a lazily resolved
 * ShoppingListByRecipePresenter. It adds two recipe delegates that, like the base item handlers,
 * exist only between onResume and onPause.
 */
package com.evromex.android.shoppinglist.presentation

import a_plugin.BaseCollectionPresenter
import a_plugin.ComponentScopes
import a_plugin.PresenterParametersFactory
import a_plugin.RecipeEventHandler
import a_plugin.RecipeShoppingListAdapter
import a_plugin.ShoppingListByRecipePresenter

import android.os.Bundle
import android.view.View

class ShoppingListByRecipeFragment : BaseShoppingListFragment<RecipeShoppingListAdapter>() {

    override lateinit var adapter: RecipeShoppingListAdapter

    private val recipePresenter: ShoppingListByRecipePresenter by lazy<ShoppingListByRecipePresenter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        ComponentScopes.scopeOf(this).get(ShoppingListByRecipePresenter::class, null, PresenterParametersFactory(this, 18))
    }

    /**
     * Routes through getPresenter, whose narrower return type still satisfies
     * BaseCollectionPresenter, so both accessors yield the same recipePresenter.
     */
    override val viewModel: BaseCollectionPresenter
        get() = getPresenter()

    override fun getPresenter(): ShoppingListByRecipePresenter = recipePresenter

    override fun onPause() {
        super.onPause()
        // super.onPause has already cleared the item handlers; this drops the recipe-level
        // delegates as well.
        adapter.primaryDelegate = null
        adapter.secondaryDelegate = null
    }

    override fun onResume() {
        super.onResume()
        adapter.primaryDelegate = RecipeEventHandler(this, 0)
        adapter.secondaryDelegate = RecipeEventHandler(this, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must precede super.onViewCreated, which installs adapter on the RecyclerView.
        adapter = RecipeShoppingListAdapter()
        super.onViewCreated(view, savedInstanceState)
    }
}
