package com.evromex.android.myrecipes.presentation

import a_plugin.ActionCompletable
import a_plugin.ActionItem
import a_plugin.BundleExtensions
import a_plugin.CollectionMenuOption
import a_plugin.Completable2
import a_plugin.ComposeViewUtils
import a_plugin.FragmentTransactionBuilder
import a_plugin.MarginInsetsStrategy
import a_plugin.MyRecipesLambda
import a_plugin.MyRecipesViewModel
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.ViewCompositionStrategies
import a_plugin.ViewUtils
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
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named

class MyRecipesFragment() : MvvmFragment(), RecipeActionListener {
  /**
   * Scoped to the activity, so this fragment shares the view model and its selection state with
   * it.
   */
  val viewModel: MyRecipesViewModel by activityViewModel()
  override val screenId: String
    get() = "all"
  /**
   * A shared list; this fragment adds itself in i0 and removes itself in a0.
   */
  private val actionHandlers: MutableList<RecipeActionListener> by inject(named("action handlers"))
  private var detailContainer: FrameLayout? = null

  override fun buildAction(
    context: Context?,
    rxBroadcast: RxBroadcast,
    actionId: String,
    actionPayload: Parcelable?,
    messageRes: Int?,
  ): Completable2 {
    // Only actionId and actionPayload reach the view model; context, rxBroadcast and messageRes
    // are ignored.
    return ActionCompletable { viewModel.onAction(actionId, actionPayload) }
  }

  override fun Y(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.myrecipes_fragment, container, false)
    detailContainer = view.findViewById(R.id.myrecipes_detail_container)

    // Only some layouts contain this button, hence the null check.
    val tabletFab: View? = view.findViewById(R.id.tabletFAButton)
    if (tabletFab != null) {
      ViewUtils.applyBottomInsetSpacingObserver(tabletFab, MarginInsetsStrategy())
      tabletFab.setOnClickListener { showCollectionMenu() }
    }

    val composeView: ComposeView = view.findViewById(R.id.myrecipes_compose_view)
    composeView.setViewCompositionStrategy(ViewCompositionStrategies.strategy)
    ComposeViewUtils.setComposeContent(composeView) { MyRecipesLambda { showCollectionMenu() } }
    return view
  }

  /**
   * Runs before super.Z() so the fragment tagged TAG_COLLECTION is removed first.
   */
  override fun Z() {
    // remove the collection detail fragment
    val existingFragment = o().E(TAG_COLLECTION)
    if (existingFragment != null) {
      val transaction = FragmentTransactionBuilder(o())
      transaction.k(existingFragment)
      transaction.h(true, true)
    }
    super.Z()
  }

  override fun a0() {
    actionHandlers.remove(this)
    // Once cleared, showCollectionFragment does nothing.
    detailContainer = null
    super.a0()
  }

  override fun i0(view: View, savedInstanceState: Bundle?) {
    super.i0(view, savedInstanceState)
    // Sync is requested only on a fresh start, not when state is being restored.
    if (savedInstanceState == null) {
      rxBroadcast.send("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", "false")
    }
    // on tablets the selected collection is shown in the detail container
    if (ViewUtils.isTablet(ViewUtils.contextOf(this))) {
      val action = z?.let { BundleExtensions.getActionData(it) as MyRecipesTabDetailInfo? }
      val details = action?.collectionInfo
      // Fallback order: the id from the action data, then the view model's selection, then
      // "bookmarks".
      val collectionId = details?.id ?: viewModel.uiStateFlow.value.selectedId ?: "bookmarks"
      viewModel.selectRecipe(collectionId)
      // Adding only when no fragment has this tag avoids a second detail fragment.
      if (o().E(TAG_COLLECTION) == null) {
        showCollectionFragment(collectionId)
      }
      if (details != null) {
        // consume the action data so it is not handled again
        r0(z?.apply { remove("action data") })
      }
    }
    // The contains check keeps the handler list free of duplicates across repeated calls.
    if (!actionHandlers.contains(this)) {
      actionHandlers.add(this)
    }
  }

  fun showCollectionMenu() {
    // Without a full subscription, a broadcast is sent instead of showing the menu.
    if (viewModel.uiStateFlow.value.hasFullSubscription) {
      val options = CollectionMenuOption.values().map { ActionItem(it) }
      showActionSheet(options = options, onClick = this::optionSelected)
      return
    }
    rxBroadcast.send("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER")
  }

  private fun optionSelected(option: ActionItem) {
    viewModel.onMenuItemSelected(option)
  }

  fun showCollectionFragment(id: String?) {
    // Null when the layout has no detail container or after a0, and then nothing is shown.
    if (detailContainer == null) {
      return
    }
    // Any other id, null included, opens a CollectionFragment.
    val detailFragment = when (id) {
      "COOKING_HISTORY" -> CookingHistoryFragment()
      "CUSTOMER_RECIPES" -> CustomerRecipesFragment()
      "COLLECTION_LIST" -> CollectionListFragment()
      else -> CollectionFragment()
    }
    val arguments = Bundle()
    // A null id stores null action data.
    BundleExtensions.putActionData(arguments, id?.let { BundleExtensions.toTabDetailInfo(it) })
    detailFragment.r0(arguments)
    val transaction = FragmentTransactionBuilder(o())
    transaction.d(R.id.myrecipes_detail_container, detailFragment, TAG_COLLECTION)
    transaction.g()
  }

  companion object {
    private const val TAG_COLLECTION: String = "TAG_COLLECTION"
  }
}
