/*
 * Shows one recipe collection as a list and acts as the view that MyRecipesPresenter calls back
 * into. The view is built in onCreateView, and the adapter is created in onViewCreated. onStart
 * asks the presenter to load the list, and onResume attaches the click and refresh handlers that
 * onPause removes again. Each showCollection call pushes the data to the adapter, adjusts the
 * toolbar and add button, restores a saved scroll position once, and fills the empty-state view.
 */
package com.evromex.android.myrecipes.presentation.collection

import a_plugin.CollectionFragmentViews as CollectionFragmentBinding
import a_plugin.ActionItem
import a_plugin.CollectionView
import a_plugin.ContentListItem
import a_plugin.RecipeAction
import a_plugin.CollectionViewModel
import a_plugin.ListType.BOOKMARK as BOOKMARKS
import a_plugin.ListType.RECENTLY_VIEWED as LAST_VIEWED
import a_plugin.ListType.CUSTOM as MANAGED
import a_plugin.ListType.MANAGED as SAVED
import a_plugin.MyRecipesPresenter
import a_plugin.RecipeListAdapter
import a_plugin.HistoryEmptyViewInsetsPhone
import a_plugin.HistoryEmptyViewInsetsTablet
import a_plugin.InsetsApplier4
import a_plugin.InsetsConfigurator
import a_plugin.InsetsListenerInstaller
import a_plugin.isTablet
import a_plugin.setVisibleOrGone
import a_plugin.initAsActionBar
import dev.chrisbanes.insetter.applyInsetter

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

    /**
     * Bundle key that onSaveInstanceState writes the layout manager's state under and
     * onViewCreated reads it back from.
     */
    private const val ARG_SCROLL_STATE = "scrollState"
  }

  private lateinit var binding: CollectionFragmentBinding
  /**
   * Holds the restored scroll state from onViewCreated until the first showCollection uses it.
   * onDestroyView clears it so a later view cannot apply a stale position.
   */
  private var savedScrollState: Parcelable? = null

  /**
   * Koin passes this fragment as a parameter, so the presenter can call back into this
   * CollectionView.
   */
  override val presenter: MyRecipesPresenter by inject(parameters = { parametersOf(this) })

  /**
   * Because of the !! operator, reading this before currentCollection is set throws a
   * NullPointerException.
   */
  private val isManagedTablet: Boolean
    get() = currentCollection!!.listType == MANAGED && requireContext().isTablet()

  /**
   * This is lateinit and is only assigned in onViewCreated, so onResume and showCollection rely on
   * that having run first.
   */
  private lateinit var adapter: RecipeListAdapter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = CollectionFragmentBinding.inflate(inflater, container)
    binding.appBarLayout.applyInsetter(InsetsConfigurator())

    // Tablets and phones get different inset handling for both the list and the empty view.
    if (requireContext().isTablet()) {
      binding.recyclerViewCollection.applyInsetter(InsetsListenerInstaller())
      binding.emptyView.applyInsetter(HistoryEmptyViewInsetsTablet())
    }
    else {
      binding.recyclerViewCollection.applyInsetter(InsetsApplier4())
      binding.emptyView.applyInsetter(HistoryEmptyViewInsetsPhone())
    }

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaching the adapter stops the old RecyclerView from holding it; onViewCreated creates a
    // fresh one for the next view.
    binding.recyclerViewCollection.adapter = null
    savedScrollState = null
  }

  override fun onPause() {
    super.onPause()
    // Handlers are only set while the fragment is resumed, so taps and refreshes arriving after
    // pause are ignored until onResume attaches them again.
    binding.add.setOnClickListener(null)
    binding.swipeRefreshLayout.setOnRefreshListener(null)
    binding.toolbar.setNavigationOnClickListener(null)
    binding.appBarLayout.setOnScrollChangeListener(null)
    adapter.onItemClick = null
    adapter.onMenuClick = null
  }

  override fun onResume() {
    super.onResume()
    binding.add.setOnClickListener { navigator.navigate(CreateRecipeFragmentDirections.add()) }
    binding.swipeRefreshLayout.setOnRefreshListener { presenter.refresh(getListType()) }
    // The route receives the collection type as its enum ordinal, for example 0 for the first
    // ListType constant.
    adapter.onItemClick = { recipe -> navigator.navigate(CollectionFragmentDirections.showRecipe(recipe.id, currentCollection!!.listType.ordinal)) }
    adapter.onMenuClick = { recipe -> handleMenuClick(recipe) }
  }

  /** A recipe row's menu: in a custom collection it takes the recipe out (written from its caller). */
  private fun handleMenuClick(recipe: ContentListItem.Recipe) {
    // takeIf yields null for any type other than MANAGED, so menu taps in those lists do nothing.
    val collection = currentCollection?.takeIf { it.listType == MANAGED } ?: return
    // There is only one action, so any action-sheet click removes this recipe from this
    // collection, whatever arguments the click carries.
    showActionSheet(this, actionItems = listOf(ActionItem(RecipeAction.REMOVE)), onActionItemClick = { _, _, _ -> presenter.removeRecipe(collection.id, recipe.id) })
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // If the RecyclerView has no layout manager, a null value is stored under the key.
    outState.putParcelable(ARG_SCROLL_STATE, binding.recyclerViewCollection.layoutManager?.onSaveInstanceState())
  }

  override fun onStart() {
    super.onStart()
    // The list is requested again on every start, not only the first one.
    presenter.loadCollectionRecipes(getListType(), null, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    adapter = RecipeListAdapter()
    binding.recyclerViewCollection.adapter = adapter

    // The bundle is only non-null when the fragment is recreated.
    if (savedInstanceState != null) {
      savedScrollState = savedInstanceState.getParcelable(ARG_SCROLL_STATE)
    }
  }

  override fun getScreenId(): String {
    // The returned id goes to presenter.resumeScreen at the end of showCollection; a null
    // collection takes the else branch.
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
    // For a MANAGED list on a tablet, the toolbar becomes the action bar, its title view is
    // hidden, and its navigation icon acts as back.
    if (isManagedTablet) {
      (activity as MvpActivity).initAsActionBar(binding.toolbar)
      binding.toolbarTitle.setVisibleOrGone(false)
      binding.toolbar.setNavigationOnClickListener {
        requireActivity().onBackPressed()
      }
    }

    // Bookmarks and recently viewed only show the button when downloads are possible
    binding.add.setVisibleOrGone(
        when (currentCollection?.listType) {
          // For example, BOOKMARKS with offlineAvailable true but recipeDownloadEnabled false
          // hides the button; MANAGED and SAVED lists always show it.
          BOOKMARKS, LAST_VIEWED -> currentCollection?.offlineAvailable == true && currentCollection?.recipeDownloadEnabled == true
          else -> true
        }
    )

    // The adapter receives the data before the scroll state is restored, so the restore applies to
    // a filled list.
    adapter.setCollection(collection)

    // The first collection update applies this position once and then drops it, so a restored
    // list reopens where it was scrolled.
    savedScrollState?.also {
      binding.recyclerViewCollection.layoutManager?.onRestoreInstanceState(it)
      savedScrollState = null
    }

    // The adapter's loading flag is cleared the first time a downloaded collection arrives, so the
    // success message shows once per load.
    if (adapter.loading && collection.isDownloaded) {
      adapter.loading = false
      showSuccess(R.string.tmde_mobile_organize_message_success_downloaded)
    }

    // This only runs if the layout contains a GenericErrorView, and it picks the image and texts
    // by collection type.
    view?.findViewById<GenericErrorView>(R.id.genericErrorView)?.also { view ->
      view.Builder().apply {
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

    // The screen is reported after every collection update, not just once.
    presenter.resumeScreen(getScreenId())
  }
}
