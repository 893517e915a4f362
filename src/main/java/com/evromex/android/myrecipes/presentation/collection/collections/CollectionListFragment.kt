/*
 * Hosts a list of saved collections shown through CollectionListAdapter, backed by a presenter
 * resolved lazily from the fragment's component scope. onCreateView inflates and binds the layout
 * and applies window-inset rules that differ between tablet and phone. onViewCreated creates the
 * adapter and sets up the toolbar, and onResume and onPause attach and detach every click, refresh
 * and scroll listener. The binding and adapter are lateinit, so any method using them must run
 * after onCreateView and onViewCreated respectively.
 */
package com.evromex.android.myrecipes.presentation.collection.collections

import a_plugin.isTablet
import androidx.core.os.BundleCompat
import dev.chrisbanes.insetter.applyInsetter
import a_plugin.CollectionAppBarInsets
import a_plugin.CollectionClickHandler
import a_plugin.CollectionEmptyViewInsetsPhone
import a_plugin.CollectionEmptyViewInsetsTablet
import a_plugin.CollectionListAdapter
import a_plugin.CollectionListCallbacks
import a_plugin.CollectionListFragmentBinding
import a_plugin.CollectionListInsetsPhone
import a_plugin.CollectionListInsetsTablet
import a_plugin.ComponentScopes
import a_plugin.SavedCollectionsPresenter
import a_plugin.ScrollUtils
import a_plugin.SwipeRefreshHandler
import a_plugin.setVisibleOrGone
import a_plugin.WeekPlanner

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import a_plugin.BasePresenter
import com.garrorio.evromex.R

class CollectionListFragment : MvpFragment(), WeekPlanner {

  companion object {
    private const val SCROLL_STATE_STATE = "scrollState"
  }

  lateinit var binding: CollectionListFragmentBinding
  lateinit var adapter: CollectionListAdapter

  var scrollState: Parcelable? = null

  /**
   * Resolved on first access only, under a lock, so every later access returns the same presenter
   * instance.
   */
  val presenter: SavedCollectionsPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ComponentScopes.scopeOf(this).get(
        SavedCollectionsPresenter::class, null, CollectionListCallbacks(this, 1)
    )
  }

  override fun getPresenter(): BasePresenter = presenter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.collection_list_fragment, container,
      false).apply {
    // The binding is assigned inside apply on the inflated root, so it is ready before
    // onViewCreated, while the root view itself is what onCreateView returns.
    binding = CollectionListFragmentBinding.bind(this).apply {
      appBarLayout.applyInsetter(CollectionAppBarInsets())
      val isTablet = requireContext().isTablet()
      // Tablet and phone get different inset rules for the list and the empty view; the app bar
      // uses the same rule on both.
      when (isTablet) {
        true -> {
          recyclerViewCollection.applyInsetter(CollectionListInsetsTablet())
          emptyView.applyInsetter(CollectionEmptyViewInsetsTablet())
        }
        false -> {
          recyclerViewCollection.applyInsetter(CollectionListInsetsPhone())
          emptyView.applyInsetter(CollectionEmptyViewInsetsPhone())
        }
      }
    }
  }


  override fun onDestroyView() {
    super.onDestroyView()
    // Detaching the adapter stops the RecyclerView from holding it once the view is gone; the next
    // onViewCreated builds a new one.
    binding.recyclerViewCollection.adapter = null
    scrollState = null
  }

  override fun onPause() {
    super.onPause()
    // Every listener set in onResume is cleared here, so callbacks reach the fragment only while
    // it is resumed.
    with(binding) {
      swipeRefreshLayout.setOnRefreshListener(null)
      toolbar.setNavigationOnClickListener(null)
      genericErrorView.onButtonClickListener = null
      appBarLayout.setOnScrollChangeListener(null)
    }
    adapter.actionHandler = null
    adapter.onCollectionClick = null
  }

  override fun onResume() {
    super.onResume()
    with(binding) {
      swipeRefreshLayout.setOnRefreshListener(SwipeRefreshHandler(this@CollectionListFragment, 6))
      toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
      ScrollUtils.linkScrolling(appBarLayout, recyclerViewCollection, null)
    }
    // New handler objects are created on each resume; this relies on adapter having been set in
    // onViewCreated, which runs earlier in the lifecycle.
    adapter.actionHandler = CollectionListCallbacks(this@CollectionListFragment, 0)
    adapter.onCollectionClick = CollectionClickHandler(this, 0)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stores the layout manager's scroll position under the key; if no layout manager is set, null
    // is stored.
    outState.putParcelable(SCROLL_STATE_STATE,
        binding.recyclerViewCollection.layoutManager?.onSaveInstanceState())
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    adapter = CollectionListAdapter()
    (activity as MvpActivity).apply {
      setSupportActionBar(binding.toolbar)
      // The Up button and the toolbar title appear only on phones.
      supportActionBar?.setDisplayHomeAsUpEnabled(!(requireContext().isTablet()))
    }

    binding.recyclerViewCollection.adapter = adapter
    binding.toolbarTitle.setVisibleOrGone(!requireContext().isTablet())
    binding.swipeRefreshLayout.setColorSchemeResources(R.color.contentAccent)
    // Only a recreated fragment gets a bundle; on a first launch scrollState stays null.
    if (savedInstanceState != null) {
      scrollState = BundleCompat.getParcelable(
          savedInstanceState, SCROLL_STATE_STATE, Parcelable::class.java
      )
    }
  }

  override fun updateLoadingView(isLoading: Boolean) {
    // The loading view is looked up by id on each call; when there is no view, as before creation
    // or after destruction, nothing happens.
    view?.findViewById<View>(R.id.loadingView)?.let {
      it.setVisibleOrGone(isLoading)
    }
  }

}
