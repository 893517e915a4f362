/*
 * Shared base for the collection fragments. Once the view exists, it sets up the host activity's
 * toolbar, the collection recycler view and the pull-to-refresh colours. It then shows the loading
 * view and the collection title whenever the presenter reports them. On tablets, finishing or
 * opening a collection sends an action through the presenter instead of navigating back.
 */
package com.evromex.android.myrecipes.presentation.collection

import a_plugin.AndroidApiCompat
import a_plugin.isTablet
import a_plugin.AppLogger
import a_plugin.BasePresenter
import a_plugin.CollectionViewModel
import a_plugin.ComponentScopes
import a_plugin.DetailId
import a_plugin.MiscUtils2
import a_plugin.RecipeActionPresenter
import a_plugin.RecipeActionView
import a_plugin.ScrollUtils
import a_plugin.setVisibleOrGone
import org.koin.core.parameter.parametersOf
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.garrorio.evromex.R

abstract class CollectionBaseFragment : MvpFragment(), RecipeActionView {

  // Resolved from the component scope on first access.
  private val presenterLazy: RecipeActionPresenter by { parametersOf(this, requireContext()) }.let { parameters ->
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      // The parameter lambda runs inside this get call, so requireContext() throws if the
      // presenter is first used while the fragment is detached.
      ComponentScopes.scopeOf(this).get(RecipeActionPresenter::class, null, parameters) as RecipeActionPresenter
    }
  }

  /**
   * Holds the last collection passed to showCollection; it stays null until the first one arrives.
   */
  var currentCollection: CollectionViewModel? = null

  override val presenter: RecipeActionPresenter get() = presenterLazy

  override fun getPresenter(): BasePresenter = presenter

  override fun onPause() {
    super.onPause()
    // The listener is cleared while paused and set again in onResume, so the toolbar's up button
    // only triggers back while this fragment is resumed.
    view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener(null)
  }

  override fun onResume() {
    super.onResume()
    view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
  }

  fun finish() {
    // On tablets the collection pane is switched instead of leaving the screen.
    if (requireContext().isTablet()) {
      startTabletCollection("bookmarks")
    } else {
      activity?.onBackPressedDispatcher?.onBackPressed()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as MvpActivity).let {
      it.setSupportActionBar(it.findViewById(R.id.toolbar))
      it.supportActionBar?.apply {
        // The up arrow is shown only on phones and hidden on tablets.
        setDisplayHomeAsUpEnabled(!requireContext().isTablet())
        setDisplayShowTitleEnabled(false)
      }
    }
    view.requireViewById<TextView>(R.id.toolbarTitle).isSelected = requireContext().isTablet()

    view.requireViewById<RecyclerView>(R.id.recyclerViewCollection).let { recyclerView ->
      (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    view.requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
      setColorSchemeResources(R.color.contentAccent)
    }
  }

  final override fun updateLoadingView(isLoading: Boolean) {
    view?.findViewById<View>(R.id.loadingView)?.let { it.setVisibleOrGone(isLoading) }
  }

  /**
   * Reads the DetailId from the fragment arguments. For example, a DetailId with id "x" gives "x",
   * while missing arguments or missing action data fall back to "bookmarks".
   */
  fun getListType(): String = arguments?.let { MiscUtils2.getActionData<DetailId>(it) }?.id ?: "bookmarks"

  fun startTabletCollection(detailInfo: String) {
    // This does nothing on phones, so callers can invoke it without checking the device type
    // themselves.
    if (requireContext().isTablet()) {
      presenter.runActionWithText("com.garrorio.evromex.ACTION_START_COLLECTION_TABLET", detailInfo)
    }
  }

  open fun showCollection(collection: CollectionViewModel) {
    AppLogger.debug("observeSingleCollection ${collection.items.size} collection")
    currentCollection = collection
    view?.findViewById<TextView>(R.id.toolbarTitle)?.let { titleTextView ->
      titleTextView.text = collection.title
      titleTextView.setTextAppearance(R.style.GarrorioUIComponents_Toolbar_Title_Regular)
    }
    // Rebuilds the options menu so that it can reflect the newly stored currentCollection.
    activity?.invalidateOptionsMenu()
  }
}
