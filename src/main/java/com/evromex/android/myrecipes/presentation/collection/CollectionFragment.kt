package com.evromex.android.myrecipes.presentation.collection

import a_plugin.CollectionFragmentBinding
import a_plugin.CollectionView
import a_plugin.CollectionViewModel
import a_plugin.ListType.BOOKMARKS
import a_plugin.ListType.LAST_VIEWED
import a_plugin.ListType.MANAGED
import a_plugin.ListType.SAVED
import a_plugin.MyRecipesPresenter
import a_plugin.RecipeListAdapter
import a_plugin.build
import a_plugin.isTablet
import a_plugin.setTextVisibility
import a_plugin.setVisibleOrGone
import a_plugin.setupActionBar
import a_plugin.trackScreenView

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CollectionFragment : CollectionBaseFragment(), CollectionView {

  companion object {
    const val INITIAL_VALUE = 0

    private const val ARG_SCROLL_STATE = "scrollState"
  }

  private lateinit var binding: CollectionFragmentBinding
  private var savedScrollState: Parcelable? = null

  override val presenter: MyRecipesPresenter by inject(parameters = { parametersOf(this) })

  /**
   * Throws if no collection has been set yet, so read it only once showCollection has supplied
   * one.
   */
  private val isManagedTablet: Boolean
    get() = currentCollection!!.listType == MANAGED && requireContext().isTablet()

  private lateinit var adapter: RecipeListAdapter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = CollectionFragmentBinding.inflate(inflater, container)
    binding.appBarLayout.build { applyInsets(statusBars(), displayCutout()) }

    if (requireContext().isTablet()) {
      binding.recyclerViewCollection.build { applyInsets(navigationBars(), displayCutout() ) }
      binding.emptyView.build { applyInsets(navigationBars(), displayCutout()) }
    }
    else {
      binding.recyclerViewCollection.build { applyInsets(navigationBars(), displayCutout()) }
      binding.emptyView.build { applyInsets(navigationBars(), displayCutout()) }
    }

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The view's RecyclerView must not keep this adapter; onViewCreated builds a new one.
    binding.recyclerViewCollection.adapter = null
    savedScrollState = null
  }

  /**
   * Listeners attached in onResume are dropped here, so no click, refresh or adapter callback
   * reaches the fragment while it is paused.
   */
  override fun onPause() {
    super.onPause()
    binding.add.setOnClickListener(null)
    binding.refresh.setOnRefreshListener(null)
    binding.toolbar.setNavigationOnClickListener(null)
    binding.appBarLayout.setOnScrollChangeListener(null)
    adapter.recipeData = null
    adapter.onItemClick = null
    adapter.onMenuClick = null
  }

  override fun onResume() {
    super.onResume()
    binding.add.setOnClickListener { navigator.navigate(CreateRecipeFragmentDirections.add()) }
    binding.refresh.setOnRefreshListener { presenter.refresh(listType) }
    // Passed as a lambda so the adapter reads whichever collection is current when it asks, not
    // the one present at resume.
    adapter.recipeData = { currentCollection }
    // The list type travels as an enum ordinal, so reordering that enum changes what the recipe
    // screen receives.
    adapter.onItemClick = { recipe, collectionType -> navigator.navigate(CollectionFragmentDirections.showRecipe(recipe.id, collectionType.ordinal)) }
    adapter.onMenuClick = { menuItem, view, recipe -> handleMenuClick(menuItem, recipe, view) }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putParcelable(ARG_SCROLL_STATE, binding.recyclerViewCollection.layoutManager?.onSaveInstanceState())
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so returning to the screen always reloads the list.
    presenter.loadCollectionRecipes(listType, null, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    adapter = RecipeListAdapter()
    binding.recyclerViewCollection.adapter = adapter

    if (savedInstanceState != null) {
      // Held until showCollection applies it to the loaded list.
      savedScrollState = savedInstanceState.getParcelable(ARG_SCROLL_STATE)
    }
  }

  override fun getScreenId(): String {
    // Yields an empty id while no collection is known or for other list types.
    return when (currentCollection?.listType) {
      BOOKMARKS -> "bookmarks"
      LAST_VIEWED -> "lastviewed"
      MANAGED -> "collection_created"
      SAVED -> "collection_saved"
      else -> ""
    }
  }

  override fun showCollection(collection: CollectionViewModel) {
    super.showCollection(collection)
    if (isManagedTablet) {
      setupActionBar(activity as MvpActivity, binding.toolbar)
      binding.toolbarTitle.setTextVisibility(false)
      binding.toolbar.setNavigationOnClickListener {
        requireActivity().onBackPressed()
      }
    }

    // Bookmarks and recently viewed only show the button when downloads are possible
    binding.add.setVisibleOrGone(
        when (currentCollection?.listType) {
          BOOKMARKS, LAST_VIEWED -> currentCollection?.offlineAvailable == true && currentCollection?.recipeDownloadEnabled == true
          else -> true
        }
    )

    adapter.setCollection(collection)

    // Every collection update reapplies this position until onDestroyView clears it, so a restored
    // list reopens where it was scrolled.
    savedScrollState?.also {
      binding.recyclerViewCollection.layoutManager?.onRestoreInstanceState(it)
    }

    // Resetting the flag shows the download message once, not on every later update of the same
    // downloaded collection.
    if (adapter.loading && collection.isDownloaded) {
      adapter.loading = false
      showSuccess(R.string.tmde_mobile_organize_message_success_downloaded)
    }

    view?.findViewById<GenericErrorView>(R.id.genericErrorView)?.also { view ->
      com.garrorio.uicomponents.android.error.Builder().apply {
        when (collection.listType) {
          LAST_VIEWED -> {
            image = R.drawable.illu_detailed_no_results
            title = R.string.tmde_mobile_organize_recentlyviewed_title_norecentlyviewed
            message = R.string.tmde_mobile_organize_recentlyviewed_text_norecentlyviewed
          }
          BOOKMARKS -> {
            image = R.drawable.illu_detailed_created_recipes
            title = R.string.tmde_organize_bookmarks_title_nobookmarks
            message = R.string.tmde_organize_bookmarks_text_nobookmarks
          }
          MANAGED -> {
            image = R.drawable.illu_detailed_created_recipes
            title = R.string.tmde_organize_customlist_title_norecipes
            message = R.string.tmde_organize_customlist_text_norecipes
          }
          else -> {
            image = R.drawable.illu_detailed_no_results
            title = R.string.tmde_organize_customlist_title_norecipes
            message = R.string.tmde_organize_customlist_text_norecipes
          }
        }
      }.build().setVisibleOrGone(true)
    }

    // Tracked after the collection is shown so the id matches its list type.
    presenter.trackScreenView(getScreenId())
  }
}
