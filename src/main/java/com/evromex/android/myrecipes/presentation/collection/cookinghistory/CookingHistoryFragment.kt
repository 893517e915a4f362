/*
 * Shows the cooking history as a recipe list, fed by a presenter resolved lazily from the
 * fragment's component scope. The presenter drives showCollection, which hands the data to
 * RecipeListAdapter and then applies any scroll position saved in onSaveInstanceState and read
 * back in onViewCreated. Listeners for item and menu clicks, pull-to-refresh and app-bar scrolling
 * exist only between onResume and onPause. Tablet and phone get different inset rules in
 * onCreateView.
 */
package com.evromex.android.myrecipes.presentation.collection.cookinghistory

import a_plugin.isTablet
import a_plugin.CollectionFragmentViews
import a_plugin.CollectionViewModel
import a_plugin.ComponentScopes
import a_plugin.CookingHistoryHandler
import a_plugin.CookingHistoryPresenter
import a_plugin.CookingHistoryView
import a_plugin.HistoryEmptyViewInsetsPhone
import a_plugin.HistoryEmptyViewInsetsTablet
import a_plugin.InsetsApplier4
import a_plugin.InsetsConfigurator
import a_plugin.InsetsListenerInstaller
import a_plugin.PresenterParametersFactory
import a_plugin.RecipeListAdapter
import a_plugin.ScrollUtils
import a_plugin.SwipeRefreshHandler
import a_plugin.setVisibleOrGone
import androidx.core.os.BundleCompat

import android.os.Bundle
import dev.chrisbanes.insetter.applyInsetter
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evromex.android.myrecipes.presentation.collection.CollectionBaseFragment
import com.garrorio.evromex.R

class CookingHistoryFragment : CollectionBaseFragment(), CookingHistoryView {

  companion object {
    private const val SCROLL_STATE_STATE = "scrollState"
  }

  private lateinit var binding: CollectionFragmentViews
  private lateinit var adapter: RecipeListAdapter

  private var scrollState: Parcelable? = null

  /**
   * Created once on first access under a lock, and exposed to the base class through the override.
   */
  override val presenter: CookingHistoryPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ComponentScopes.scopeOf(this).get(
        CookingHistoryPresenter::class, null, PresenterParametersFactory(this, 12)
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = CollectionFragmentViews.inflate(inflater, container).apply {
    // Insets are applied and the binding is stored inside apply, so onViewCreated sees bound
    // views; only the binding's root is returned as the fragment's view.
    appBarLayout.applyInsetter(InsetsConfigurator())
    val isTablet = requireContext().isTablet()
    when (isTablet) {
      true -> {
        recyclerViewCollection.applyInsetter(InsetsListenerInstaller())
        emptyView.applyInsetter(HistoryEmptyViewInsetsTablet())
      }
      false -> {
        recyclerViewCollection.applyInsetter(InsetsApplier4())
        emptyView.applyInsetter(HistoryEmptyViewInsetsPhone())
      }
    }
    binding = this
  }.root


  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter is detached and any pending scroll state dropped, so neither outlives this view;
    // onViewCreated builds a fresh adapter.
    binding.recyclerViewCollection.adapter = null
    scrollState = null
  }

  override fun onPause() {
    super.onPause()
    with(binding) {
      swipeRefreshLayout.setOnRefreshListener(null)
      appBarLayout.setOnScrollChangeListener(null)
    }
    // The click handlers set in onResume are removed here, so adapter callbacks only reach a
    // resumed fragment.
    adapter.onItemClick = null
    adapter.onMenuClick = null
  }

  override fun onResume() {
    super.onResume()
    adapter.onItemClick = CookingHistoryHandler(this, 0)
    adapter.onMenuClick = CookingHistoryHandler(this, 1)
    // The delete button is hidden again on every resume.
    binding.deleteButton.setVisibleOrGone(false)
    binding.swipeRefreshLayout.setOnRefreshListener(SwipeRefreshHandler(this, 8))
    ScrollUtils.linkScrolling(binding.appBarLayout, binding.recyclerViewCollection, null)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves the list position so a recreated fragment can restore it in showCollection; null is
    // stored if no layout manager is set.
    outState.putParcelable(
        SCROLL_STATE_STATE,
        binding.recyclerViewCollection.layoutManager?.onSaveInstanceState()
    )
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    adapter = RecipeListAdapter()
    binding.recyclerViewCollection.adapter = adapter
    // A bundle exists only after recreation, and the read value waits in scrollState until
    // showCollection supplies data.
    if (savedInstanceState != null) {
      scrollState = BundleCompat.getParcelable(
          savedInstanceState, SCROLL_STATE_STATE, Parcelable::class
              .java
      )
    }
  }

  override fun showCollection(collection: CollectionViewModel) {
    super.showCollection(collection)
    adapter.setCollection(collection)
    // Restored after the data is set, so the layout manager has items to position against.
    // scrollState is cleared once used, so later calls keep the current position.
    scrollState?.let {
      binding.recyclerViewCollection.layoutManager?.onRestoreInstanceState(it)
      scrollState = null
    }
  }

}
