/*
 * Hosts the my-recipes Compose screen and, on layouts that have a detail container, a child
 * fragment tagged TAG_COLLECTION that shows the selected list. Row, search, sort and menu
 * callbacks from the screen become shared actions, popups or detail swaps. The fragment adds
 * itself to an injected list of action handlers when its view is created and removes itself on
 * detach. It forwards the actions it receives to the activity-scoped view model. A recipe sync is
 * requested only when the fragment is created without saved state.
 */
package com.evromex.android.myrecipes.presentation

import a_plugin.ActionItem
import a_plugin.ComposeViewUtils
import a_plugin.FragmentInsetsConfig
import a_plugin.MiscUtils2
import a_plugin.MyRecipesAddOption
import a_plugin.MyRecipesViewModel
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.ViewCompositionStrategyHolder
import a_plugin.isTablet
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.myrecipes.presentation.composable.MyRecipesScreen
import com.evromex.android.myrecipes.presentation.sort.SortCollectionActionSheetLayout
import dev.chrisbanes.insetter.applyInsetter
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.evromex.android.foundation.presentation.architecture.MvvmFragment
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import com.evromex.android.myrecipes.presentation.collection.customerrecipes.CustomerRecipesFragment
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named

class MyRecipesFragment() : MvvmFragment(), RecipeActionListener {
  /**
   * Scoped to the activity, so the selection and sort state are shared with other fragments of
   * that activity.
   */
  val viewModel: MyRecipesViewModel by activityViewModel()
  override fun getScreenId(): String = "all"
  /**
   * Shared list resolved by its qualifier. Because add is guarded by contains, recreating the view
   * does not register this fragment twice.
   */
  private val actionHandlers: MutableList<RecipeActionListener> by inject(named("action handlers"))
  /**
   * Stays null when the inflated layout has no detail container, which turns
   * showCollectionFragment into a no-op. It is also cleared on detach.
   */
  private var detailContainer: FrameLayout? = null

  override fun handleAction(
    context: Context?,
    rxBroadcast: RxBroadcast,
    actionId: String,
    actionPayload: Parcelable?,
    messageRes: Int?,
  ): Completable {
    // Nothing runs until the Completable is subscribed. Only the action id and payload reach the
    // view model.
    return Completable.fromAction { viewModel.onAction(actionId, actionPayload) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.myrecipes_fragment, container, false)
    detailContainer = view.findViewById(R.id.myrecipes_detail_container)

    // Only some layouts contain this button, so findViewById can return null here.
    val tabletFab: View? = view.findViewById(R.id.tabletFAButton)
    if (tabletFab != null) {
      tabletFab.applyInsetter(FragmentInsetsConfig(8))
      tabletFab.setOnClickListener { showCollectionMenu() }
    }

    // Throws if the layout lacks this view, so every layout variant must contain it.
    val composeView: ComposeView = view.requireViewById(R.id.myrecipes_compose_view)
    composeView.setViewCompositionStrategy(ViewCompositionStrategyHolder.strategy)
    // A row opens its list (openCollection), the search field the search in my recipes, the sort button the sort sheet;
    // a failure is shown as the default error.
    ComposeViewUtils.setContent(composeView) {
      MyRecipesScreen({ openCollection(it.id) }, { sharedViewModel.runAction("com.garrorio.evromex.ACTION_START_MY_RECIPE_SEARCH", null) },
          { showSortSheet() }, { showCollectionMenu() }, { showError(com.garrorio.evromex.R.string.tmde_mobile_error_default_title) }, Modifier)
    }
    return view
  }

  /**
   * Runs before super.onDestroyView() so the fragment tagged TAG_COLLECTION is removed first.
   */
  override fun onDestroyView() {
    // remove the collection detail fragment
    val existingFragment = childFragmentManager.findFragmentByTag(TAG_COLLECTION)
    if (existingFragment != null) {
      // Runs synchronously, so the child is gone before the parent view is torn down. It tolerates
      // running after state has been saved.
      childFragmentManager.beginTransaction().remove(existingFragment).commitNowAllowingStateLoss()
    }
    super.onDestroyView()
  }

  override fun onDetach() {
    // Undoes the registration made in onViewCreated.
    actionHandlers.remove(this)
    detailContainer = null
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The bundle is null only on a fresh creation, so recreating the fragment, for example on
    // rotation, does not trigger the sync again.
    if (savedInstanceState == null) {
      sharedViewModel.runActionWithText("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", "false")
    }
    // on tablets the selected collection is shown in the detail container
    if (isTablet(requireContext())) {
      val action = arguments?.let { MiscUtils2.getActionData<MyRecipesTabDetailInfo>(it) }
      val details = action?.collectionInfo
      // Fallback order: the id from the action arguments first, then the view model's selectedId,
      // then "bookmarks". With no arguments and no prior selection, "bookmarks" is shown.
      val collectionId = details?.id ?: viewModel.uiStateFlow.value.selectedId ?: "bookmarks"
      viewModel.selectRecipe(collectionId)
      // A child restored after recreation is kept rather than replaced.
      if (childFragmentManager.findFragmentByTag(TAG_COLLECTION) == null) {
        showCollectionFragment(collectionId)
      }
      if (details != null) {
        // consume the action data so it is not handled again
        arguments = arguments?.apply { remove("action data") }
      }
    }
    if (!actionHandlers.contains(this)) {
      actionHandlers.add(this)
    }
  }

  fun showCollectionMenu() {
    // Full subscribers get the add-option sheet, and everyone else is sent to the collection
    // manager.
    if (viewModel.uiStateFlow.value.hasFullSubscription) {
      // Builds one sheet item per MyRecipesAddOption value, in declaration order.
      val options = MyRecipesAddOption.values().map { ActionItem(it) }
      MvpFragment.showActionSheet(this, actionItems = options, onActionItemClick = { option, _, _ -> optionSelected(option) })
      return
    }
    sharedViewModel.runAction("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", null)
  }

  /** The sort sheet (ViewCallback 10, MyRecipesLambda's sheet): the current order preselected; a save orders the lists. */
  private fun showSortSheet() {
    MvpFragment.showPopupWindow(this, R.layout.sort_collection_action_sheet_layout) { sheet ->
      val layout = this as SortCollectionActionSheetLayout
      layout.setSelectedSortPreference(viewModel.uiState.value.sortPreference)
      layout.setTitle(getString(R.string.tmde_mobile_organize_sortmylists))
      // A save stores the chosen order in the view model and closes the sheet.
      layout.onSaveSortCollectionPreference = { viewModel.saveSortPreference(it); sheet.dismiss() }
    }
  }

  private fun optionSelected(option: ActionItem) {
    // Each option starts its screen (the add menu's, ComposeLambdaDispatcher4 2).
    sharedViewModel.runAction((option.type as MyRecipesAddOption).action, null)
  }

  /**
   * A row opens its list: on tablets in the detail container (and the tablet action runs), on phones in the
   * collection screen, by its id as the collections list opens one (BoundFunctionReference 9).
   */
  fun openCollection(id: String) {
    // On tablets the list opens in place, and the selection is updated first so the screen can
    // highlight the row.
    if (isTablet(requireContext())) {
      viewModel.selectRecipe(id)
      showCollectionFragment(id)
      sharedViewModel.runActionWithText("com.garrorio.evromex.ACTION_START_COLLECTION_TABLET", id)
    } else {
      sharedViewModel.runActionWithText("com.garrorio.evromex.ACTION_START_COLLECTION", id)
    }
  }

  fun showCollectionFragment(id: String?) {
    if (detailContainer == null) {
      return
    }
    // Matches the special ids. For example, "COOKING_HISTORY" gives CookingHistoryFragment, while
    // any other id, including null, gives CollectionFragment.
    val detailFragment = when (id) {
      "COOKING_HISTORY" -> CookingHistoryFragment()
      "CUSTOMER_RECIPES" -> CustomerRecipesFragment()
      "COLLECTION_LIST" -> CollectionListFragment()
      else -> CollectionFragment()
    }
    val arguments = Bundle()
    // A null id stores no action data.
    id?.let { MiscUtils2.putActionData(arguments, MiscUtils2.actionValueToActionData(it)) }
    detailFragment.arguments = arguments
    // Replacing under the same tag keeps at most one detail child. The commit is asynchronous, so
    // a findFragmentByTag call made right after may still see the old child.
    childFragmentManager.beginTransaction().replace(R.id.myrecipes_detail_container, detailFragment, TAG_COLLECTION).commit()
  }

  companion object {
    private const val TAG_COLLECTION: String = "TAG_COLLECTION"
  }
}
