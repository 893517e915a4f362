/*
 * Hosts the collection screens in one activity. On a fresh start it reads the intent's action
 * text, uses it to pick a cooking history, customer recipes, collection list or default collection
 * fragment, and hands the action's data to that fragment. The presenter comes from the component
 * scope.
 */
package com.evromex.android.myrecipes.presentation.collection

import a_plugin.ActivityThemeHelper
import a_plugin.BasePresenter
import a_plugin.ComponentScopes
import a_plugin.MiscUtils2
import a_plugin.ViewBoundPresenter
import android.os.Bundle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import com.evromex.android.myrecipes.presentation.collection.customerrecipes.CustomerRecipesFragment
import com.garrorio.evromex.R
import org.koin.core.parameter.parametersOf

internal class CollectionActivity : MvpActivity() {

  // Resolved from the component scope on first access.
  private val viewModel: ViewBoundPresenter by { parametersOf(this) }.let { parameters ->
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      ComponentScopes.scopeOf(this).get(ViewBoundPresenter::class, null, parameters) as ViewBoundPresenter
    }
  }


  override fun getPresenter(): BasePresenter = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is applied before super.onCreate and setContentView, so the inflated layout uses
    // it.
    ActivityThemeHelper.applyTheme(this)
    super.onCreate(savedInstanceState)

    setContentView(R.layout.collection_activity)

    // The fragment is only created on a fresh start, not again when the activity is recreated from
    // saved state.
    if (savedInstanceState == null) {
      // A null intent gives a null action, which falls through to the default CollectionFragment
      // and passes no action data.
      val action = intent?.let { MiscUtils2.getIntentActionText(it) }
      replaceFragment(
        this,
        when (action) {
          "COOKING_HISTORY" -> CookingHistoryFragment()
          "CUSTOMER_RECIPES" -> CustomerRecipesFragment()
          "COLLECTION_LIST" -> CollectionListFragment()
          else -> CollectionFragment()
        },
        action?.let { MiscUtils2.actionValueToActionData(it) }
      )
    }
  }
}
