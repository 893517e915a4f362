/*
 * Shows one recipe's detail screen: a header, serving sizes, ingredients, steps, nutrition, tips,
 * tags, collections, devices and alternative recipes, each in its own Compose view inside a scroll
 * container under a collapsible app bar. The injected presenter takes this activity as its
 * RecipeDetailView and drives the screen through updateView, updateHeader, showError and similar
 * calls. User actions such as bookmarking, action-sheet items, sticky buttons and scroll-spy
 * clicks go back to the presenter. The current recipe id is read each time from the last path
 * segment of the launching intent's deep link. State is set up in onCreate, the recipe is loaded
 * and insets are installed in onStart, and listeners live from onResume to onPause. The app bar's
 * vertical offset switches between two toolbar and status bar styles.
 */
package com.evromex.android.recipe.presentation

import accessories.MissingAccessoryCallbackAction
import actions.DeepLinkActionData
import actions.RecipeActionData
import actions.deepLinkUrl
import actionsheet.BookmarkAction
import actionsheet.CookTodayAction
import actionsheet.CreatedRecipesAction
import actionsheet.RecipeActionItem
import actionsheet.RecipeListAction
import actionsheet.ShareAction
import actionsheet.withBookmarkState
import actionsheet.withCreatedRecipesAction
import actionsheet.withShareAction
import actionsheet.withoutCreatedRecipesAction
import alternatives.AlternativeRecipes
import android.content.ClipData
import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import base.LegacyBaseActivity
import base.showToast
import bluetooth.BluetoothStateReceiver
import collections.InCollections
import com.evromex.android.recipe.presentation.reciperating.RecipeRatingActionSheetLayout
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.GarrorioLoadingImageView
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.garrorio.uicomponents.android.isVisible
import com.garrorio.uicomponents.android.liftOnScroll
import com.garrorio.uicomponents.android.setStatusBarStyle
import com.garrorio.uicomponents.android.setVisible
import conversion.UpgradeConversionError
import databinding.ActivityRecipeDetailBinding
import databinding.RecipeDetailHeaderBinding
import detail.CountryVariant
import detail.RecipeDetailView
import detail.RecipePreview
import detail.TipsAndNotesViewModel
import devices.DevicesAndAccessories
import difficulty.Difficulty
import edgetoedge.InsetsCallback
import edgetoedge.applyInsets
import error.ErrorState
import header.RecipeHeader
import header.RecipeHeaderCallbacks
import images.downloadImage
import ingredients.Ingredients
import insets.onApplyWindowInsets
import location.LocationStateReceiver
import nutrition.Nutrition
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import res.R
import servingsize.ServingSizeViewModel
import spy.ScrollSpyItem
import steps.Steps
import tags.Tags
import theme.setThemedContent
import tips.TipsAndNotes
import tracking.InteractionValue
import unnamed.StickyButtons
import upgrade.UpgradeArguments
import upgrade.UpgradeFragment
import urls.linkTypeOf
import urls.parseQuery
import usefulitems.UsefulItems
import util.bindError
import util.isPartiallyVisible
import util.isTablet
import util.setupToolbar
import util.shareText
import android.content.ComponentCallbacks
import b10.d_2
import com.garrorio.uicomponents.android.LoadingStateListener
import kotlin.jvm.internal.Reflection
import n6.p_2
import p4.g1_2
import resources.Strings


class RecipeDetailActivity : LegacyBaseActivity(), RecipeDetailView {

    /**
     * Injected lazily with this activity as a parameter, so the presenter can call the
     * RecipeDetailView methods below.
     */
    override val presenter: RecipeDetailPresenter by inject { parametersOf(this) }

    /**
     * Resolved under a string qualifier and handed to RecipeHeader as its mediaSourceFactory.
     */
    private val mediaSourceCache: n6.p_2.a_2 by inject(named("exoplayer media source http dash cache"))

    /**
     * The last filter built by the two status bar style methods. It is applied to the toolbar's
     * navigation icon.
     */
    private var colorFilter: ColorFilter? = null
    private lateinit var binding: ActivityRecipeDetailBinding
    private lateinit var bluetoothReceiver: BluetoothStateReceiver
    private lateinit var locationReceiver: LocationStateReceiver
    /**
     * The horizontal system-bar and display-cutout insets in dp, mapped to start and end by layout
     * direction in setupEdgeToEdge. They stay 0.dp until the first insets arrive, and are passed
     * as paddings to the Compose sections.
     */
    private var startInset: Dp = 0.dp
    private var endInset: Dp = 0.dp
    /**
     * The bottom inset in pixels, kept so the bottom spacer is only resized when this value
     * changes.
     */
    private var bottomInset: Int = 0

    /**
     * Read by appBarDragCallback each time a drag starts. The collapsed style sets it to false and
     * the expanded style sets it to true.
     */
    private var isAppBarDraggable: Boolean = true

    private val appBarDragCallback = object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = isAppBarDraggable
    }

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, as the
     * result API requires. Only RESULT_OK results are handled. The progress overlay is shown
     * first, and any follow-up presenter call works on the current recipe.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                showProgressOverlay()
                // This reload passes true as its second argument, unlike the plain load in
                // onStart.
                if (activityResult.data?.getBooleanExtra("force reload recipe", false) == true) {
                    presenter.loadRecipe(getRecipeId(), true)
                }
                // valueOf throws for any name that is not a MissingAccessoryCallbackAction
                // constant. For example, a result carrying "ADD_TO_MY_WEEK" repeats
                // presenter.addToMyWeek for this recipe.
                activityResult.data?.getStringExtra("missing accessory callback action")?.let { callbackAction ->
                    when (MissingAccessoryCallbackAction.valueOf(callbackAction)) {
                        MissingAccessoryCallbackAction.COOK_TODAY -> presenter.cookToday(getRecipeId())
                        MissingAccessoryCallbackAction.ADD_TO_MY_WEEK -> presenter.addToMyWeek(getRecipeId())
                        MissingAccessoryCallbackAction.ADD_TO_SHOPPING_LIST -> presenter.addToShoppingList(getRecipeId())
                        else -> Unit
                    }
                }
            }
        }

    /**
     * Kept as a field so the same instance added in onResume can be removed in onPause.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onAppBarOffsetChanged(appBarLayout, verticalOffset)
    }

    /**
     * Stores the flag and installs the drag callback on the app bar's behavior. If the layout
     * params have no behavior yet, only the flag changes, and it takes effect once the callback is
     * installed later.
     */
    private fun setAppBarDraggable(isDraggable: Boolean) {
        isAppBarDraggable = isDraggable
        val behavior = (findAppBarLayout().layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.setDragCallback(appBarDragCallback)
    }

    // On some layouts the app bar only exists inside the header
    private fun findAppBarLayout(): AppBarLayout {
        return binding.appBarLayout ?: binding.header.appBar as AppBarLayout
    }

    /**
     * On phones the sticky buttons are always visible. On tablets they appear only after the
     * header's Compose view has scrolled out past the offset checked in shouldShowStickyButtons.
     */
    private fun ActivityRecipeDetailBinding.updateStickyButtonsVisibility() {
        stickyButtonsComposeView.setVisible(shouldShowStickyButtons(this@RecipeDetailActivity.binding.header))
    }

    private fun findGenericErrorView() = findViewById<GenericErrorView>(R.id.generic_error_view)

    /**
     * Tablets, and layouts without a header view, always count as collapsed. Otherwise the header
     * is collapsed once its visible height drops below twice its minimum height. For example,
     * height 600 and minimumHeight 150: an offset of -250 leaves 350, which is at least 300, so it
     * is expanded; an offset of -320 leaves 280, so it is collapsed.
     */
    private fun isHeaderCollapsed(verticalOffset: Int): Boolean {
        if (isTablet()) return true
        val headerView = binding.header.headerView ?: return true
        return headerView.height + verticalOffset < headerView.minimumHeight * 2
    }

    /**
     * Prefers the activity-level favorite button, then falls back to the header's. It is null when
     * the layout has neither.
     */
    private fun findLoadingImageView(): GarrorioLoadingImageView? {
        return binding.favoriteButton?.loadingImageView ?: binding.header.favoriteButton?.loadingImageView
    }

    private fun findToolbar(): Toolbar? {
        return binding.toolbar ?: binding.header.toolbar
    }

    /**
     * With no deep link, an empty string is parsed. That has no query, so the result is an empty
     * map.
     */
    private fun getQueryParams(): Map<String, String> {
        val deepLink = intent.deepLinkUrl()
        val query = Uri.parse(deepLink ?: "").query
        return query?.let { parseQuery(it) } ?: emptyMap()
    }

    /**
     * Takes the last path segment. For example, ".../recipes/r42?x=1" gives "r42". The intent must
     * carry a deep link with at least one path segment, because last() throws on an empty list.
     */
    private fun getRecipeId(): String {
        val deepLink = intent.deepLinkUrl()
        return Uri.parse(deepLink ?: "").pathSegments.last()
    }

    /**
     * Sends the link through the presenter's generic action as an in-app deep link, with its link
     * type worked out from the URL.
     */
    private fun startDeepLink(deepLink: String) {
        presenter.startAction(
            "com.garrorio.evromex.ACTION_START_DEEPLINK",
            DeepLinkActionData(deepLink, openInApp = true, linkType = linkTypeOf(deepLink))
        )
    }

    private fun getRecommenderNotificationTitle(params: Map<String, String>): String? {
        return params["recommenderNotificationRecipeTitle"]
    }

    private fun trackCancelInteraction() {
        presenter.trackInteraction(
            getRecipeId(),
            presenter.recipeTitle,
            "recipe_interaction",
            InteractionValue.VALUE_RECIPE_INTERACTION_CANCEL
        )
    }

    /**
     * Gives false when the "action data" extra is missing or is not a RecipeActionData.
     */
    private fun shouldScrollToDevices(): Boolean {
        val actionData = intent.getParcelableExtra<Parcelable>("action data") as? RecipeActionData
        return actionData?.scrollToDevices ?: false
    }

    /**
     * Tracks only when the action targets the recipe on screen. Actions started from an
     * alternative recipe's sheet carry another id and are not tracked here.
     */
    private fun trackRecipeAdded(recipeId: String, eventName: String) {
        if (getRecipeId() == recipeId) {
            presenter.trackEvent(eventName, getQueryParams(), getRecipeId())
        }
    }

    /**
     * Phones always show the sticky buttons. Tablets show them only once the header is no longer
     * partly visible within the header_visibility_offset dimension.
     */
    private fun shouldShowStickyButtons(header: RecipeDetailHeaderBinding): Boolean {
        if (!isTablet()) return true
        return !header.composeHeader.isPartiallyVisible(resources.getDimensionPixelSize(R.dimen.header_visibility_offset))
    }

    /**
     * Only tablets toggle the title here. On phones, updateHeader always enables it.
     */
    private fun setTitleVisible(visible: Boolean) {
        if (isTablet()) {
            supportActionBar?.setDisplayShowTitleEnabled(visible)
        }
    }

    /**
     * Returns a pair only when both widget parameters are present. If either is missing, nothing
     * is tracked.
     */
    private fun getWidgetRecipe(params: Map<String, String>): Pair<String, String>? {
        val recipeTitle = params["widgetRecipeTitle"]
        val recipeIndex = params["widgetRecipeIndex"]
        if (recipeTitle != null && recipeIndex != null) {
            return Pair(recipeTitle, recipeIndex)
        }
        return null
    }

    /**
     * Collapsed style. Phones recolor the favorite icon with the collapsed color, the toolbar icon
     * and title use the collapsed color, and app bar dragging is turned off.
     */
    private fun applyLightStatusBarStyle() {
        val iconColor = R.color.toolbar_icon_collapsed
        if (!isTablet()) {
            findLoadingImageView()?.setColor(R.color.favorite_icon_collapsed)
        }
        colorFilter = PorterDuffColorFilter(ContextCompat.getColor(baseContext, iconColor), PorterDuff.Mode.SRC_IN)
        findToolbar()?.let { toolbar ->
            toolbar.navigationIcon?.colorFilter = colorFilter
            toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.context, R.color.toolbar_icon_collapsed))
        }
        window.setStatusBarStyle(true, null)
        setAppBarDraggable(false)
    }

    /**
     * Expanded style. It hides the scroll spy if it is showing and makes the toolbar title
     * transparent. It also turns dragging back on.
     */
    private fun applyTransparentStatusBarStyle() {
        val binding = binding
        val iconColor = R.color.toolbar_icon_expanded
        findLoadingImageView()?.setColor(iconColor)
        colorFilter = PorterDuffColorFilter(ContextCompat.getColor(baseContext, iconColor), PorterDuff.Mode.SRC_IN)
        val scrollSpy = binding.header.scrollSpy
        if (scrollSpy != null && scrollSpy.scrollSpyVisible) {
            scrollSpy.showScrollSpy(false, false)
        }
        findToolbar()?.let { toolbar ->
            toolbar.navigationIcon?.colorFilter = colorFilter
            toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.context, android.R.color.transparent))
        }
        window.setStatusBarStyle(false, null)
        setAppBarDraggable(true)
    }

    /**
     * Runs on every offset change, and once from restoreScrollState. The offset goes from 0 when
     * expanded to -totalScrollRange when collapsed. The sticky buttons therefore sit
     * totalScrollRange pixels lower when expanded and at 0 when collapsed. For example, a range of
     * 400 and an offset of -100 gives translationY 300.
     */
    private fun onAppBarOffsetChanged(appbar: AppBarLayout, verticalOffset: Int) {
        if (isHeaderCollapsed(verticalOffset)) {
            applyLightStatusBarStyle()
        } else {
            applyTransparentStatusBarStyle()
        }
        binding.stickyButtonsComposeView.translationY = (verticalOffset + appbar.totalScrollRange).toFloat()
    }

    /**
     * Runs at the end of updateView, so it overrides the tag and step visibility set there. In
     * preview mode, steps, tips, useful items, tags and the country variant are hidden.
     * Ingredients, nutrition, difficulty, collections and devices still depend only on their data.
     */
    private fun RecipeDetailViewModelState.updateSectionVisibility() {
        val binding = binding
        val isPreview = isPreview
        binding.previewView.setVisible(isPreview)
        binding.ingredientsComposeView.setVisible(ingredients.isNotEmpty())
        binding.stepsComposeView.setVisible(!isPreview)
        binding.nutritionComposeView.setVisible(nutrition != null)
        binding.tipsComposeView.setVisible(!isPreview && tipsState.isAvailable)
        binding.usefulItemsComposeView.setVisible(!isPreview && usefulItems.isNotEmpty())
        binding.difficultyComposeView.setVisible(difficulty.level != null)
        binding.tagsComposeView.setVisible(!isPreview && tags.isNotEmpty())
        binding.inCollectionsComposeView.setVisible(collections.isNotEmpty())
        binding.devicesAccessoriesComposeView.setVisible(devices.isNotEmpty())
        binding.countryVariant.countryVariantView.setVisible(countryVariant.isAvailable && !isPreview)
    }

    /**
     * Starts from every RecipeListAction, then adds the bookmark state, the created-recipes entry
     * and sharing. Clicks pass the event name "recipe_interaction", so these actions are tracked.
     */
    private fun showRecipeActions() {
        presenter.loadActionSheetState { isCreatedRecipe ->
            presenter
            val items = RecipeListAction.values().mapTo(ArrayList()) { RecipeActionItem(it) }
            showActionListSheet(
                items = items.withBookmarkState(presenter.isBookmarked)
                    .withCreatedRecipesAction(isCreatedRecipe)
                    .withShareAction(),
                onItemClick = { _, item, loadingView ->
                    item.performAction(getRecipeId(), presenter.recipeTitle, loadingView, "recipe_interaction")
                },
                onCancel = { trackCancelInteraction() },
                isDraggable = false,
                onDismiss = { presenter.actionSheetHandler.onDismissed() }
            )
        }
    }

    /**
     * Does nothing when the layout has no favorite button. The icon and selected state follow
     * isBookmarked. The click handler looks the view up again, so it passes whichever button is
     * current.
     */
    private fun updateFavoriteButton(viewModel: RecipeDetailViewModelState) {
        val loadingImageView = findLoadingImageView()
        if (loadingImageView != null) {
            loadingImageView.setIcon(
                ContextCompat.getDrawable(
                    this,
                    if (viewModel.isBookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark
                )
            )
            loadingImageView.setColor(R.color.favorite_icon)
            loadingImageView.isSelected = viewModel.isBookmarked
            loadingImageView.setOnClickListener {
                presenter.toggleBookmark(getRecipeId(), findLoadingImageView())
            }
        }
    }

    /**
     * Each scroll moves the scroll spy and re-checks whether the sticky buttons should show.
     * detachScrollListener swaps this for a listener that does nothing.
     */
    private fun attachScrollListener() {
        val binding = binding
        binding.scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.header.scrollSpy?.onScrollChanged(scrollY)
                binding.updateStickyButtonsVisibility()
            }
        )
    }

    /**
     * On tablets the row spans half the width. The two handover callbacks differ only in the
     * boolean passed to startHandover.
     */
    private fun updateStickyButtons(isSendToTM7Enabled: Boolean, recipeHandoverState: RecipeHandoverState) {
        val binding = binding
        binding.stickyButtonsComposeView.setThemedContent {
            Row(
                modifier = Modifier
                    .fillMaxWidth(if (isTablet()) 0.5f else 1.0f)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sticky_buttons_spacing)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                StickyButtons(
                    isSendToTM7Enabled,
                    { presenter.startHandover(getRecipeId(), true) },
                    { presenter.startHandover(getRecipeId(), false) },
                    ::onCookTodayClicked,
                    recipeHandoverState,
                    false
                )
            }
        }
    }

    /**
     * When no loading view comes from the sheet, a full progress overlay stands in. The wrapper's
     * stopLoading always hides that overlay. eventName is only given from the main recipe sheet,
     * so alternative-recipe actions skip trackInteraction. The my-week and shopping-list actions
     * pass the same MissingAccessoryCallbackAction names that activityResultLauncher's callback
     * handles.
     */
    private fun RecipeActionItem.performAction(
        recipeId: String,
        recipeTitle: String?,
        actionItemLoadingView: LoadingView? = null,
        eventName: String? = null
    ) {
        if (actionItemLoadingView == null) {
            showProgressOverlay()
        }
        val loadingView = object : LoadingView {
            override fun startLoading() {
                actionItemLoadingView?.startLoading()
            }

            override fun stopLoading() {
                actionItemLoadingView?.stopLoading()
                hideProgressOverlay()
            }
        }
        when (action) {
            CookTodayAction.COOK_TODAY -> {
                presenter.onCookTodayClicked(
                    recipeId,
                    loadingView,
                    launcher = activityResultLauncher,
                    activity = this@RecipeDetailActivity
                )
            }

            RecipeListAction.ADD_TO_MY_WEEK -> {
                presenter.checkMissingAccessories(
                    recipeId,
                    activityResultLauncher,
                    this@RecipeDetailActivity,
                    MissingAccessoryCallbackAction.ADD_TO_MY_WEEK
                ) {
                    if (eventName != null) {
                        presenter.trackInteraction(
                            recipeId,
                            recipeTitle,
                            eventName,
                            InteractionValue.VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK
                        )
                    }
                    trackRecipeAdded(recipeId, "Recipe Added to Planner")
                    presenter.addToMyWeek(recipeId, recipeTitle, loadingView)
                }
            }

            RecipeListAction.ADD_TO_COLLECTION -> {
                if (eventName != null) {
                    presenter.trackInteraction(
                        recipeId,
                        recipeTitle,
                        eventName,
                        InteractionValue.VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION
                    )
                }
                trackRecipeAdded(recipeId, "Recipe Added to Collection")
                presenter.addToCollection(recipeId, loadingView)
            }

            RecipeListAction.ADD_TO_SHOPPING_LIST -> {
                presenter.checkMissingAccessories(
                    recipeId,
                    activityResultLauncher,
                    this@RecipeDetailActivity,
                    MissingAccessoryCallbackAction.ADD_TO_SHOPPING_LIST
                ) {
                    if (eventName != null) {
                        presenter.trackInteraction(
                            recipeId,
                            recipeTitle,
                            eventName,
                            InteractionValue.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
                        )
                    }
                    trackRecipeAdded(recipeId, "Recipe Added to Shopping List")
                    presenter.addToShoppingList(recipeId, loadingView)
                }
            }

            BookmarkAction.ADD_BOOKMARK -> {
                if (eventName != null) {
                    presenter.trackInteraction(
                        recipeId,
                        recipeTitle,
                        eventName,
                        InteractionValue.VALUE_RECIPE_INTERACTION_ADD_BOOKMARK
                    )
                }
                trackRecipeAdded(recipeId, "Recipe Added to Bookmarks")
                presenter.toggleBookmark(recipeId, loadingView)
            }

            BookmarkAction.REMOVE_CIRCLE_HIGHLIGHTED, BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED -> {
                if (eventName != null) {
                    presenter.trackInteraction(
                        recipeId,
                        recipeTitle,
                        eventName,
                        InteractionValue.VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK
                    )
                }
                presenter.toggleBookmark(recipeId, loadingView)
            }

            CreatedRecipesAction.ADD_TO_CREATED_RECIPES_ACTION -> {
                if (eventName != null) {
                    presenter.trackInteraction(
                        recipeId,
                        recipeTitle,
                        eventName,
                        InteractionValue.EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES
                    )
                }
                // This branch shows the overlay itself and gives no loading view to
                // addToCreatedRecipes.
                showProgressOverlay()
                presenter.addToCreatedRecipes(recipeId)
            }

            ShareAction.SHARE -> presenter.share(loadingView)

            else -> i80.a_2.a.c("Invalid menu option $action")
        }
    }

    /**
     * Installs a listener that does nothing, rather than null, so later scrolls drive neither the
     * scroll spy nor the sticky buttons until attachScrollListener runs again.
     */
    private fun detachScrollListener() {
        binding.scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> }
        )
    }

    /**
     * With no saved scroll-spy item, phones scroll to the top after layout. The app bar is then
     * expanded without animation, any saved elevation is restored and the matching style is
     * applied. With a saved item, the app bar collapses and the scroll spy reselects that item
     * once it has been laid out.
     */
    private fun restoreScrollState(savedInstanceState: Bundle?) {
        val selectedScrollSpyItem = savedInstanceState?.getString("selected scroll spy item")
        val binding = binding
        if (selectedScrollSpyItem == null) {
            if (!isTablet()) {
                binding.scrollContainer.post { binding.scrollContainer.scrollTo(0, 0) }
            }
            val appBarLayout = findAppBarLayout()
            appBarLayout.post {
                if (savedInstanceState != null) {
                    appBarLayout.elevation = savedInstanceState.getFloat("app bar elevation")
                }
                appBarLayout.setExpanded(true, false)
                onAppBarOffsetChanged(appBarLayout, appBarLayout.scrollY)
            }
            return
        }
        binding.header.scrollSpy?.post {
            findAppBarLayout().setExpanded(false, false)
            binding.header.scrollSpy.selectItem(selectedScrollSpyItem)
        }
    }

    /**
     * Does nothing while the devices section is hidden. On tablets the target is the screen
     * distance between the container and the section. For example, a container at y=200 and the
     * section at y=1400 gives 1200. Phones use the section's top instead.
     */
    private fun scrollToDevicesAndAccessories() {
        val binding = binding
        if (!binding.devicesAccessoriesComposeView.isVisible()) {
            return
        }
        findAppBarLayout().setExpanded(false, true)
        binding.scrollContainer.post {
            val scrollY = if (isTablet()) {
                val containerLocation = IntArray(2)
                val devicesLocation = IntArray(2)
                binding.scrollContainer.getLocationOnScreen(containerLocation)
                binding.devicesAccessoriesComposeView.getLocationOnScreen(devicesLocation)
                devicesLocation[1] - containerLocation[1]
            } else {
                binding.devicesAccessoriesComposeView.top
            }
            binding.scrollContainer.smoothScrollTo(0, scrollY)
        }
    }

    /**
     * The scroll listener is off during the jump, so the scroll spy is not moved by its own
     * programmatic scroll. For example, an item at position 900 with a 56px scroll_spy_offset
     * scrolls to 844.
     */
    private fun scrollTo(fromItem: ScrollSpyItem) {
        detachScrollListener()
        val scrollContainer = binding.scrollContainer
        scrollContainer.post {
            scrollContainer.scrollTo(
                0,
                fromItem.position - scrollContainer.resources.getDimension(R.dimen.scroll_spy_offset).toInt()
            )
            attachScrollListener()
        }
    }

    /**
     * The first callback opens the tapped alternative. The second loads that recipe's bookmark
     * state and opens an action sheet without the created-recipes entry and without an event name.
     */
    private fun setAlternativeContent(alternativeRecipeViewModel: List<Any>) {
        binding.alternativeRecipeComposeView.setThemedContent {
            AlternativeRecipes(
                alternativeRecipeViewModel,
                { recipeId, recipeTitle ->
                    presenter.openAlternativeRecipe(recipeId, recipeTitle, this)
                },
                { recipeId, recipeTitle ->
                    presenter.loadBookmarkState(recipeId) { isBookmarked ->
                        presenter
                        val items = RecipeListAction.values().mapTo(ArrayList()) { RecipeActionItem(it) }
                        showActionListSheet(
                            items = items.withBookmarkState(isBookmarked).withoutCreatedRecipesAction(),
                            onItemClick = { _, item, loadingView ->
                                item.performAction(recipeId, recipeTitle, loadingView)
                            },
                            isDraggable = false,
                            onDismiss = { presenter.actionSheetHandler.onDismissed() }
                        )
                    }
                }
            )
        }
    }

    /**
     * The height is the base dimension plus the bottom inset. For example, 48px plus a 63px inset
     * gives 111px.
     */
    private fun View.updateHeight(baseHeightRes: Int, bottomWindowInsetInPx: Int) {
        val baseHeight = resources.getDimensionPixelSize(baseHeightRes)
        updateLayoutParams<ViewGroup.LayoutParams> {
            height = baseHeight + bottomWindowInsetInPx
        }
    }

    /**
     * Runs from onStart. The toolbar gets top, left and right margins from the system-bar and
     * cutout insets. Start and end insets are converted to dp and swapped under right-to-left
     * layout. For example, right 126px at density 3.0 in left-to-right layout gives endInset 42dp.
     * The presenter is told only when either inset changes.
     */
    private fun ActivityRecipeDetailBinding.setupEdgeToEdge() {
        val insetTypes = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        val toolbar = findToolbar()
        if (toolbar != null) {
            (toolbar.parent as? View)?.onApplyWindowInsets { windowInsets ->
                val insets = windowInsets.getInsets(insetTypes)
                (toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = insets.top
                    params.leftMargin = insets.left
                    params.rightMargin = insets.right
                }
                val isRtl = toolbar.parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
                val density = resources.displayMetrics.density
                val previousStartInset = startInset
                val previousEndInset = endInset
                startInset = ((if (isRtl) insets.right else insets.left) / density).dp
                endInset = ((if (isRtl) insets.left else insets.right) / density).dp
                if (previousStartInset != startInset || previousEndInset != endInset) {
                    presenter.onInsetsChanged()
                }
                if (bottomInset != insets.bottom) {
                    bottomInset = insets.bottom
                    space.updateHeight(R.dimen.bottom_space_height, bottomInset)
                }
            }
        }
        stickyButtonsComposeView.applyInsets(object : InsetsCallback {})
    }

    /**
     * Cook-today from the sticky buttons. It passes the launcher so a missing-accessory result can
     * come back, then tracks the event.
     */
    private fun onCookTodayClicked(loadingView: LoadingView? = null) {
        val recipeId = getRecipeId()
        presenter.onCookTodayClicked(recipeId, loadingView, launcher = activityResultLauncher, activity = this)
        trackRecipeAdded(recipeId, "Recipe Cooked Today")
    }

    /**
     * Tablets drop the end inset for the serving-size view.
     */
    override fun showServingSizes(
        variants: List<Any>,
        servingSizeViewModel: ServingSizeViewModel,
        isScalingViewVisible: Boolean
    ) {
        val binding = binding
        binding.servingSizeView.setVisible(isScalingViewVisible)
        binding.servingSizeView.bind(
            startInset,
            if (!isTablet()) endInset else 0.dp,
            variants,
            servingSizeViewModel
        )
    }

    /**
     * Replaces the error view and app bar with UpgradeFragment in the upgrade container. showError
     * is ignored while that container is visible.
     */
    override fun showUpgradeConversionError(upgradeConversionError: UpgradeConversionError) {
        findGenericErrorView().setVisible(false)
        val binding = binding
        findAppBarLayout().setVisible(false)
        binding.upgradeContainer.setVisible(true)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.upgrade_container,
                UpgradeFragment.newInstance(UpgradeArguments(upgradeConversionError = upgradeConversionError))
            )
            .commit()
    }

    /**
     * Dismissing or cancelling the sheet notifies the presenter. Cancelling also shows the loading
     * overlay.
     */
    override fun showRatingActionSheet(currentRating: Int) {
        showActionSheet<RecipeRatingActionSheetLayout>(R.layout.action_sheet_recipe_rating, { actionSheet ->
            actionSheet.doOnDismiss { presenter.onRatingSheetDismissed() }
            onCancelButtonClicked = {
                presenter.onRatingSheetDismissed()
                showLoading()
            }
            onSaveButtonClicked = { rating, loadingView ->
                presenter.saveRating(rating, loadingView)
            }
            selectedRating = currentRating
        })
    }

    /**
     * Does nothing while the tips section is hidden, so it only takes effect after
     * updateSectionVisibility has shown it. hasTips is worked out once, outside the composition.
     */
    override fun updateTipsAndNotes(tipsAndNotesViewModel: TipsAndNotesViewModel) {
        val binding = binding
        if (!binding.tipsComposeView.isVisible()) {
            return
        }
        val tips = tipsAndNotesViewModel.tips
        val hasTips = !tips.isNullOrEmpty()
        binding.tipsComposeView.setThemedContent {
            TipsAndNotes(
                if (!isTablet()) startInset else 0.dp,
                endInset,
                tipsAndNotesViewModel,
                { url -> presenter.onLinkClicked(url) },
                { expanded -> presenter.onTipsExpanded(expanded, hasTips) },
                { note -> presenter.saveNote(getRecipeId(), note) },
                getRecipeId()
            )
        }
    }

    /**
     * The status bar style changes only on a transition. An error appearing switches to the
     * collapsed style, and an error going away switches back to the expanded style. Repeated calls
     * with the same value leave the style alone.
     */
    override fun showError(visible: Boolean, type: ErrorState.Type?) {
        val binding = binding
        if (!binding.upgradeContainer.isVisible()) {
            val wasErrorVisible = findGenericErrorView().isVisible()
            val errorView = findGenericErrorView()
            errorView.bindError(visible, type)
            binding.header.headerContent?.setVisible(!visible)
            if (visible) {
                findLoadingImageView()?.setVisible(false)
                findAppBarLayout().setExpanded(true, false)
                binding.stickyButtonsComposeView.setVisible(false)
            }
            binding.header.scrollSpy?.setVisible(!visible)
            if (visible && !wasErrorVisible) {
                applyLightStatusBarStyle()
                return
            }
            if (!visible && wasErrorVisible) {
                applyTransparentStatusBarStyle()
            }
        }
    }

    override fun performHapticFeedback() {
        binding.root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /**
     * The scroll-spy sections are rebuilt because the alternatives section may have appeared or
     * disappeared.
     */
    override fun showAlternativeRecipes(alternativeRecipeViewModel: List<Any>) {
        val binding = binding
        binding.alternativeRecipeComposeView.setVisible(alternativeRecipeViewModel.isNotEmpty())
        setAlternativeContent(alternativeRecipeViewModel)
        binding.header.scrollSpy?.setupSections(this.binding)
    }

    override fun setContentVisible(visible: Boolean) {
        val binding = binding
        binding.header.headerContent?.setVisible(visible)
        binding.scrollContainer.setVisible(visible)
    }

    override fun showLoading() {
        showProgressOverlay(true)
    }

    /**
     * The shared text is the localized prefix, the title and the URL, separated by spaces. A
     * thumbnail URI is attached as ClipData when one is given.
     */
    override fun shareRecipe(recipeTitle: String, recipeUrl: String, sharePreviewThumbnailUri: Uri?) {
        shareText(
            recipeTitle,
            recipeTitle,
            getString(R.string.share_recipe_text) + " " + recipeTitle + " " + recipeUrl,
            "text/plain",
            if (sharePreviewThumbnailUri != null) {
                ClipData.newUri(contentResolver, null, sharePreviewThumbnailUri)
            } else {
                null
            }
        )
    }

    /**
     * Each section composes its content. Several sections drop the end inset on tablets and others
     * drop the start inset. Nutrition, difficulty and the country variant compose only when
     * present. Visibility and scroll-spy sections are settled last, after every view has content.
     */
    override fun updateView(recipeViewModel: RecipeDetailViewModelState) {
        val binding = binding
        supportActionBar?.title = recipeViewModel.title
        binding.header.scrollSpy?.scrollSpyEnabled = recipeViewModel.isScrollSpyEnabled
        if (isTablet()) {
            binding.header.appBar.setPadding(0, 0, 0, 0)
        }
        binding.contentBackground?.background = ContextCompat.getDrawable(this, R.color.content_background)
        binding.contentDivider?.background = ContextCompat.getDrawable(this, R.color.content_background)
        binding.ingredientsComposeView.setThemedContent {
            Ingredients(
                startInset,
                if (!isTablet()) endInset else 0.dp,
                recipeViewModel.ingredients,
                recipeViewModel.ingredientNotes
            )
        }
        binding.ingredientsHint?.setVisible(false)
        binding.usefulItemsComposeView.setThemedContent {
            UsefulItems(
                startInset,
                if (!isTablet()) endInset else 0.dp,
                recipeViewModel.usefulItems
            )
        }
        recipeViewModel.difficulty.level?.let { level ->
            val difficultyLevel = level.toInt()
            binding.difficultyComposeView.setThemedContent {
                Difficulty(
                    startInset,
                    if (!isTablet()) endInset else 0.dp,
                    difficultyLevel
                )
            }
        }
        binding.tagsComposeView.setVisible(recipeViewModel.tags.isNotEmpty())
        binding.tagsComposeView.setThemedContent {
            Tags(
                startPadding = 0.dp,
                endPadding = 0.dp,
                tags = recipeViewModel.tags,
                onTagClick = { tag -> presenter.searchTag(tag) }
            )
        }
        binding.stepsComposeView.setVisible(recipeViewModel.steps.isNotEmpty())
        binding.stepsComposeView.setThemedContent {
            Steps(
                if (!isTablet()) startInset else 0.dp,
                endInset,
                recipeViewModel.steps
            )
        }
        val nutrition = recipeViewModel.nutrition
        if (nutrition != null) {
            binding.nutritionComposeView.setThemedContent {
                Nutrition(
                    startInset,
                    if (!isTablet()) endInset else 0.dp,
                    nutrition
                )
            }
        }
        binding.inCollectionsComposeView.setThemedContent {
            InCollections(
                if (!isTablet()) startInset else 0.dp,
                endInset,
                recipeViewModel.collections,
                { collectionId, collectionTitle -> presenter.openCollection(collectionId, collectionTitle) }
            )
        }
        updateDevicesAndAccessories(recipeViewModel)
        binding.previewView.setThemedContent {
            RecipePreview()
        }
        updateHeader(recipeViewModel)
        if (recipeViewModel.countryVariant.isAvailable) {
            binding.countryVariant.countryVariantView.setThemedContent {
                CountryVariant(
                    if (!isTablet()) startInset else 0.dp,
                    endInset,
                    recipeViewModel.countryVariant
                )
            }
        }
        recipeViewModel.updateSectionVisibility()
        binding.header.scrollSpy?.setupSections(this.binding)
    }

    /**
     * Posted so the scroll runs after the current layout pass, when section positions are known.
     */
    override fun scrollToDevicesIfRequested() {
        if (shouldScrollToDevices()) {
            binding.root.post { scrollToDevicesAndAccessories() }
        }
    }

    /**
     * The presenter is notified before the binding exists. Saved state is restored only when both
     * the view model and the handover owner id were saved. Widget and notification opens are
     * tracked only on a fresh start, not on recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        presenter.onViewCreated()
        val savedViewModel = savedInstanceState?.let {
            BundleCompat.getParcelable(it, "view model", RecipeDetailViewModelState::class.java)
        }
        val handoverRequestOwnerId = savedInstanceState?.getString("handover_request_owner_id")
            ?.let { RecipeHandover.OwnerId(it) }
        val binding = ActivityRecipeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.header.scrollSpy?.setScrollContainer(binding.scrollContainer)
        this.binding = binding
        findToolbar()?.let { toolbar ->
            setupToolbar(toolbar)
            toolbar.setTitleTextAppearance(this, R.style.toolbar_title)
        }
        findLoadingImageView()?.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_bookmark_default))
        bluetoothReceiver = BluetoothStateReceiver()
        locationReceiver = LocationStateReceiver()
        if (savedViewModel != null && handoverRequestOwnerId != null) {
            presenter.restoreState(savedViewModel, handoverRequestOwnerId)
        }
        restoreScrollState(savedInstanceState)
        if (savedInstanceState == null) {
            getWidgetRecipe(getQueryParams())?.let { (widgetTitle, widgetIndex) ->
                presenter.trackWidgetRecipeOpened(
                    getRecipeId(),
                    widgetTitle,
                    widgetIndex,
                    "widget_latestrecipe_pressed"
                )
            }
            getRecommenderNotificationTitle(getQueryParams())?.let {
                presenter.trackRecommenderNotificationOpened(getRecipeId(), it)
            }
        }
    }

    /**
     * The presenter is released after the base class has finished destroying.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    /**
     * The home button finishes the activity, but the item still goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Undoes onResume. The screen stays on only while this activity is resumed.
     */
    override fun onPause() {
        super.onPause()
        presenter.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val binding = binding
        findAppBarLayout().removeOnOffsetChangedListener(offsetChangedListener)
        binding.servingSizeView.setOnScalingClickListener(null)
        findLoadingImageView()?.setOnClickListener(null)
        binding.appBarLayout?.setOnScrollChangeListener(null)
        findGenericErrorView().setOnButtonClickListener(null)
        detachScrollListener()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val binding = binding
        findAppBarLayout().addOnOffsetChangedListener(offsetChangedListener)
        findLoadingImageView()?.setOnClickListener {
            presenter.toggleBookmark(getRecipeId(), findLoadingImageView())
        }
        findGenericErrorView().setOnButtonClickListener {
            presenter.retry(getRecipeId())
        }
        binding.servingSizeView.setOnScalingClickListener { variantId, servings ->
            if (variantId.isNotEmpty()) {
                presenter.openVariant(variantId, this)
            } else {
                presenter.showServingSizeScaling(getRecipeId(), servings)
            }
        }
        binding.header.scrollSpy?.setOnItemClickListener { item ->
            presenter.trackScrollSpyItemClicked(item)
            scrollTo(item)
        }
        attachScrollListener()
        binding.appBarLayout?.liftOnScroll(binding.scrollContainer)
    }

    /**
     * These keys are read back in onCreate and restoreScrollState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("handover_request_owner_id", presenter.handoverRequestOwnerId)
        outState.putParcelable("view model", presenter.viewModelState)
        outState.putFloat("app bar elevation", findAppBarLayout().elevation)
        outState.putString("selected scroll spy item", binding.header.scrollSpy?.selectedItem)
    }

    /**
     * The receivers are paired with unregisterReceiver in onStop. The recipe is loaded and the
     * inset listener installed on every start.
     */
    override fun onStart() {
        super.onStart()
        registerReceiver(bluetoothReceiver, BluetoothStateReceiver.createIntentFilter())
        registerReceiver(locationReceiver, LocationStateReceiver.createIntentFilter())
        presenter.loadRecipe(getRecipeId())
        binding.setupEdgeToEdge()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(bluetoothReceiver)
        unregisterReceiver(locationReceiver)
    }

    /**
     * Any failure to start the VIEW intent, such as no app handling the URI, only shows a toast.
     */
    override fun openUri(uri: Uri) {
        try {
            val intent = Intent("android.intent.action.VIEW")
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
            i80.a_2.a.c("No browser was available: $e")
            showToast(R.string.error_no_browser)
        }
    }

    /**
     * Tablets, or screens without a scroll spy, get a flat app bar. The header callbacks are
     * positional. On tablets the sticky buttons show only after the container has scrolled; on
     * phones they always show.
     */
    override fun updateHeader(viewModel: RecipeDetailViewModelState) {
        val binding = binding
        val isTablet = isTablet()
        if (!isTablet) {
            supportActionBar?.setDisplayShowTitleEnabled(true)
        }
        if (!viewModel.isScrollSpyEnabled || isTablet()) {
            findAppBarLayout().elevation = 0.0f
        }
        updateFavoriteButton(viewModel)
        updateStickyButtons(viewModel.isSendToTM7Enabled, viewModel.recipeHandoverState)
        binding.header.composeHeader.setThemedContent {
            val callbacks = RecipeHeaderCallbacks(
                { scrollToDevicesAndAccessories() },
                { url -> presenter.onLinkClicked(url) },
                ::showRecipeActions,
                {
                    presenter.onCookTodayClicked(
                        getRecipeId(),
                        launcher = activityResultLauncher,
                        activity = this
                    )
                },
                ::performHapticFeedback,
                presenter::onRatingClicked,
                { setTitleVisible(false) },
                { setTitleVisible(true) }
            )
            RecipeHeader(
                viewModel = viewModel,
                callbacks = callbacks,
                isPreview = viewModel.isPreview,
                showActions = !viewModel.isLoading,
                mediaSourceFactory = mediaSourceCache,
                startPadding = startInset,
                endPadding = endInset,
                onRecipeBookmarkClicked = { recipeId ->
                    performHapticFeedback()
                    presenter.toggleBookmark(recipeId, null)
                }
            )
        }
        if (isTablet()) {
            binding.stickyButtonsComposeView.setVisible(binding.scrollContainer.scrollY > 0)
            return
        }
        binding.stickyButtonsComposeView.setVisible(true)
    }

    /**
     * Device deep links go through startDeepLink. The settings callback goes to the presenter.
     */
    override fun updateDevicesAndAccessories(recipeViewModel: RecipeDetailViewModelState) {
        binding.devicesAccessoriesComposeView.setThemedContent {
            DevicesAndAccessories(
                startInset,
                if (!isTablet()) endInset else 0.dp,
                recipeViewModel.devices,
                recipeViewModel.accessories,
                recipeViewModel.requiredAccessories,
                recipeViewModel.deviceSelection,
                { deepLink -> startDeepLink(deepLink) },
                { presenter.onDevicesSettingsClicked() },
                recipeViewModel.isDeviceSelectionEnabled
            )
        }
    }

    override fun setInfoBannerVisible(visible: Boolean) {
        binding.infoBanner.bannerView.setVisible(visible)
    }

    /**
     * The presenter shares the image once the download callback supplies the file.
     */
    override fun shareRecipeWithImage(loadingView: LoadingView, recipeUrl: String, recipeImageUrl: String) {
        downloadImage(recipeImageUrl, true) { file ->
            presenter.shareRecipeImage(loadingView, recipeUrl, file)
        }
    }

    companion object
    private class RecipeDetailContentInsetsApplier {
        fun applyInsets(applier: d_2) {
            applier.b(g1_2.m_2.i() or g1_2.m_2.c()) {
                i(false, false, false, true, true)
            }
        }
    }
    /**
     * Forwards every change to the wrapped listener, if there is one, and hides the activity's
     * progress when loading ends.
     */
    private class RecipeDetailLoadingCallback(private val callback: LoadingStateListener?, private val activity: RecipeDetailActivity) : LoadingStateListener {
        override fun onLoadingChanged(loading: Boolean) {
            callback?.onLoadingChanged(loading)
            if (!loading) {
                activity.hideProgress()
            }
        }
    }
    private class RecipeDetailViewModelLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: n70.a_2?,
        private val function: (() -> m70.a_2)?,
    ) : () -> RecipeDetailPresenter {
        override fun invoke(): RecipeDetailPresenter = y60.a_2.a(callbacks).b(Reflection.getOrCreateKotlinClass(RecipeDetailPresenter::class.java), qualifier, function)
    }
    private class RecipeDetailProviderLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: n70.a_2?,
        private val function: (() -> m70.a_2)?,
    ) : () -> p_2.a_2 {
        override fun invoke(): p_2.a_2 = y60.a_2.a(callbacks).b(Reflection.getOrCreateKotlinClass(p_2.a_2::class.java), qualifier, function)
    }
    private class RecipeDetailCookTodayRef(private val receiver: RecipeDetailActivity) : () -> Unit {
        override fun invoke() {
            receiver.cookTodayAction()
        }
    }
    private class RecipeDetailMoreMenuRef(private val receiver: RecipeDetailActivity) : () -> Unit {
        override fun invoke() {
            receiver.moreMenuAction()
        }
    }
    private class RecipeDetailRatingClickRef(private val receiver: RecipeDetailPresenter) : () -> Unit {
        override fun invoke() {
            receiver.onRatingViewClicked()
        }
    }
    private class RecipeDetailMoreMenuClickRef(private val receiver: RecipeDetailActivity) : () -> Unit {
        override fun invoke() {
            receiver.moreMenuAction()
        }
    }
    private class RecipeDetailToggleAction(
        private val isAdded: Boolean,
        private val activity: RecipeDetailActivity,
    ) : suspend (String) -> Boolean {
        override suspend fun invoke(targetId: String): Boolean {
            val success = if (!isAdded) {
                activity.viewModel.addRecipeTo(activity.recipeId, targetId)
            } else {
                activity.viewModel.removeRecipeFrom(activity.recipeId, targetId)
            }
            if (success) {
                activity.showSuccess(if (!isAdded) Strings.recipeAdded else Strings.recipeRemoved)
            } else {
                activity.showError(if (!isAdded) Strings.recipeAddFailed else Strings.recipeRemoveFailed)
            }
            return success
        }
    }
    private class RecipeDetailLoadAction(private val activity: RecipeDetailActivity) : suspend (String) -> Any? {
        override suspend fun invoke(input: String): Any? =
            activity.viewModel.loadLists(activity.recipeId)
    }
}
