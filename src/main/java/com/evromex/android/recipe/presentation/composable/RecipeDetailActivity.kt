/*
 * Shows one recipe's detail screen and hands loading and state to a presenter taken from Koin,
 * with Compose content built from this activity. It works out which recipe to show, and which
 * query parameters came with it, from a parcelable "action data" extra or a deep link. The
 * lifecycle callbacks drive the presenter in pairs: start registers the receivers and restores
 * recipe state, resume subscribes and keeps the screen on, and pause and stop undo these. View
 * callbacks write their results into the presenter's UI model through updateRecipeDetails, and
 * menu actions are routed to presenter calls. The owner id and UI model go into the saved state
 * and are fed back to the presenter on recreation.
 */
package com.evromex.android.recipe.presentation.composable

import a_plugin.AccessoryCheckTarget
import a_plugin.ActionItem
import a_plugin.AddToListCallback
import a_plugin.AnalyticsTracker
import a_plugin.AnalyticsValues
import a_plugin.AggregatedRecipeRating
import a_plugin.AppLogger
import a_plugin.Campaign
import a_plugin.HandleBookmarkCallback
import a_plugin.NotesState
import a_plugin.RecipeSummary
import a_plugin.ServingSizeVariantViewModel
import a_plugin.CampaignViewModel
import a_plugin.BookmarkAction
import a_plugin.CachedMediaSourceProvider
import a_plugin.CookTodayAction
import a_plugin.CreatedRecipesAction
import a_plugin.ImageLoadCallback
import a_plugin.LoadingView
import a_plugin.LoadingViewAdapter
import a_plugin.MyWeekAction
import a_plugin.PassThroughIntentContract
import a_plugin.RecipeDetailActivityResultCallback
import a_plugin.RecipeDetailId
import a_plugin.RecipeDetailsPresenter
import a_plugin.RecipeDetailsUiModel
import a_plugin.RequestOwnerId
import a_plugin.Resolver
import a_plugin.ShareAction
import a_plugin.TranslateAction
import a_plugin.deepLinkUrl
import a_plugin.disposeSafely
import a_plugin.loadShareImage
import a_plugin.parcelableCompat
import a_plugin.parseQueryParameters
import a_plugin.setUpWindow
import a_plugin.shareContent

import android.app.Activity
import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import java.util.Optional
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import com.evromex.android.foundation.data.ble.BluetoothServicesReceiver
import com.evromex.android.foundation.data.ble.location.LocationServicesReceiver
import com.evromex.android.foundation.presentation.detailinfo.RecipeTranslationDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

import kotlin.LazyThreadSafetyMode

class RecipeDetailActivity :
    MvpActivity(),
    Resolver {

    /**
     * Resolved from Koin on first read, with this activity passed as the injection parameter;
     * SYNCHRONIZED makes concurrent first reads share one instance.
     */
    val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<RecipeDetailsPresenter> { parametersOf(this) }
    }
    val trackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsTracker> { parametersOf(this) }
    }
    /**
     * The named qualifier selects the binding registered under exactly this string; Koin fails on
     * first access if no such binding exists.
     */
    val mediaCacheLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CachedMediaSourceProvider>(named("exoplayer media source http dash cache"))
    }

    override fun getPresenter(): RecipeDetailsPresenter {
        return presenterLazy.value
    }

    /**
     * Both receivers are created in onCreate and registered in onStart, so reading them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var bluetoothReceiver: BluetoothServicesReceiver
    lateinit var locationReceiver: LocationServicesReceiver
    /**
     * registerForActivityResult must run before the activity starts, which a field initializer
     * satisfies; the two launchers share a contract and differ only in the 0 or 1 given to their
     * callback.
     */
    val firstResultLauncher =
        registerForActivityResult(PassThroughIntentContract(), RecipeDetailActivityResultCallback(this, 0))
    val secondResultLauncher =
        registerForActivityResult(PassThroughIntentContract(), RecipeDetailActivityResultCallback(this, 1))

    // The recipe id is the recipe loaded (a serving size's variant picked loads another), before the first load the last
    // path segment of the recipe link.
    val recipeId: String
        get() {
            // An empty id in the presenter's state means nothing has loaded yet, so the intent is
            // consulted instead.
            getPresenter().uiStateFlow.value.recipeId.takeIf { it.isNotEmpty() }?.let { return it }
            val recipeLink = (intent.getParcelableExtra<Parcelable>("action data") as? RecipeDetailId)?.id
                ?: (intent.getParcelableExtra<Parcelable>("action data") as? RecipeTranslationDetailInfo)?.recipeId
                ?: intent.deepLinkUrl().orEmpty()
            return Uri.parse(recipeLink).pathSegments.last()
        }

    /**
     * False when the extra is missing or is not a RecipeDetailId; onStart passes this to
     * restoreRecipeState.
     */
    val hasActionFlag: Boolean
        get() = (intent.getParcelableExtra<Parcelable>("action data") as? RecipeDetailId)?.scrollToSection ?: false

    override fun shareRecipe(uri: Uri?, recipeTitle: String, recipeUrl: String) {
        // The title fills both title parameters, and the body is the resource text, title and URL
        // joined by single spaces; an image uri is attached as ClipData only when non-null.
        shareContent(
            this,
            recipeTitle,
            recipeTitle,
            getString(R.string.tmde_recipe_share_text_emailwhatsapp) + " " + recipeTitle + " " + recipeUrl,
            uri?.let { ClipData.newUri(contentResolver, null, it) },
        )
    }

    override fun loadRecipeImage(
        loadingView: LoadingView,
        recipeUrl: String,
        recipeImageUrl: String,
    ) {
        // The callback receives the loading view and recipe URL so that it can continue the share
        // once the image has loaded.
        loadShareImage(this, recipeImageUrl, true, ImageLoadCallback(this, loadingView, recipeUrl, 2))
    }

    fun handleMenuAction(
        actionItem: ActionItem,
        recipeId: String,
        recipeTitle: String,
        loadingView: LoadingView?,
        ownerId: String?,
    ) {
        // Without a loading view, the action sheet is dismissed before the action runs; the
        // adapter below is still built with the null view.
        if (loadingView == null) {
            dismissActionSheet(false)
        }
        val loadingAdapter = LoadingViewAdapter(loadingView, this, 1)
        // Dispatches on the item's type; unknown types are only logged at debug level and do
        // nothing else.
        when (val action = actionItem.type) {
            CookTodayAction.COOK_TODAY ->
                getPresenter().onCookTodayClicked(recipeId, loadingAdapter, firstResultLauncher, this)
            // My Week and shopping list both go through the accessory check with
            // firstResultLauncher, so any launched screen reports back through callback 0.
            MyWeekAction.ADD_TO_MY_WEEK -> getPresenter().checkMissingAccessoriesThenRun(
                recipeId,
                firstResultLauncher,
                this,
                AccessoryCheckTarget.ADD_TO_MY_WEEK,
                AddToListCallback(ownerId, this, recipeId, recipeTitle, loadingAdapter),
            )
            MyWeekAction.ADD_TO_COLLECTION -> {
                // Screen logging needs an owner id, whereas trackAddedEvent below runs whether or
                // not one is present.
                if (ownerId != null) {
                    getPresenter().logScreen(
                        recipeId,
                        recipeTitle,
                        ownerId,
                        AnalyticsValues.VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION,
                    )
                }
                trackAddedEvent(recipeId, "Recipe Added to Collection")
                getPresenter().logException(recipeId, loadingAdapter)
            }
            MyWeekAction.ADD_TO_SHOPPING_LIST -> getPresenter().checkMissingAccessoriesThenRun(
                recipeId,
                firstResultLauncher,
                this,
                AccessoryCheckTarget.ADD_TO_SHOPPING_LIST,
                AddToListCallback(ownerId, this, recipeId, loadingAdapter, recipeTitle),
            )
            BookmarkAction.ADD_BOOKMARK -> {
                if (ownerId != null) {
                    getPresenter().logScreen(
                        recipeId,
                        recipeTitle,
                        ownerId,
                        AnalyticsValues.VALUE_RECIPE_INTERACTION_ADD_BOOKMARK,
                    )
                }
                trackAddedEvent(recipeId, "Recipe Added to Bookmarks")
                getPresenter().handleBookmarkError(recipeId, loadingAdapter, false)
            }
            // Both highlighted remove variants share this branch and, unlike adding a bookmark,
            // track no added event.
            BookmarkAction.REMOVE_CIRCLE_HIGHLIGHTED, BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED -> {
                if (ownerId != null) {
                    getPresenter().logScreen(
                        recipeId,
                        recipeTitle,
                        ownerId,
                        AnalyticsValues.VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK,
                    )
                }
                getPresenter().handleBookmarkError(recipeId, loadingAdapter, false)
            }
            CreatedRecipesAction.ADD_TO_CREATED_RECIPES_ACTION -> {
                if (ownerId != null) {
                    getPresenter().logScreen(
                        recipeId,
                        recipeTitle,
                        ownerId,
                        AnalyticsValues.EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES,
                    )
                }
                dismissActionSheet(false)
                getPresenter().setUserId(recipeId, null)
            }
            // No image uri is passed, so the share carries text only.
            ShareAction.SHARE -> shareRecipe(null, recipeTitle, recipeId)
            TranslateAction.TRANSLATE -> getPresenter().setLoadingState(true)
            else -> AppLogger.debug("Invalid menu option $action")
        }
    }

    // Only tracked when the action targets the recipe shown on this screen.
    fun trackAddedEvent(addedRecipeId: String, eventName: String) {
        // recipeId is recomputed on each read, so after a serving-size variant loads, the
        // comparison uses the variant's id.
        if (recipeId == addedRecipeId) {
            getPresenter().setUserProperties(eventName, getIntentParams(), recipeId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition must be overridden before super.onCreate; API 34 and later use
        // overrideActivityTransition, and older releases use overridePendingTransition.
        if ((intent.getParcelableExtra<Parcelable>("action data") as? RecipeDetailId)?.withFadeAnimation == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                )
            } else {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
        // Window setup runs before super.onCreate, ahead of any content being attached.
        setUpWindow(this)
        super.onCreate(savedInstanceState)

        val vm = savedInstanceState?.parcelableCompat("view model", RecipeDetailsUiModel::class.java)
        val ownerId = savedInstanceState?.getString("handover_request_owner_id")?.let { RequestOwnerId(it) }
        // The presenter is seeded only when both saved values exist; otherwise it starts from the
        // intent through restoreRecipeState in onStart.
        if (vm != null && ownerId != null) {
            getPresenter().initialize(recipeId, vm, ownerId)
        }

        bluetoothReceiver = BluetoothServicesReceiver()
        locationReceiver = LocationServicesReceiver()

        // Entry logging runs only on first creation, so recreation after a rotation does not log
        // again. The widget event needs both parameters, as in
        // "?widgetRecipeTitle=Soup&widgetRecipeIndex=0".
        if (savedInstanceState == null) {
            val intentParams = getIntentParams()
            val recipeTitle = intentParams["widgetRecipeTitle"]
            val recipeIndex = intentParams["widgetRecipeIndex"]
            if (recipeTitle != null && recipeIndex != null) {
                getPresenter().logScreen(recipeId, recipeTitle, "widget_latestrecipe_pressed", null)
            }

            intentParams["recommenderNotificationRecipeTitle"]?.let {
                getPresenter().logScreen(recipeId, it, "recommender_notification_pressed", null)
            }
        }
        setContent { RecipeDetailActivityContent(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the presenter's disposables ends its subscriptions with the screen.
        getPresenter().disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // The recipe-state subscription lives only between onResume and onPause, and
        // observeRecipeState recreates it.
        getPresenter().recipeStateSubscription?.let { disposeSafely(it) }
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        getPresenter().observeRecipeState()
        // The screen is kept awake only while the activity is resumed.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both overloads write the same two keys, which onCreate reads back.
        outState.putString("handover_request_owner_id", getPresenter().ownerId)
        outState.putParcelable("view model", getPresenter().getRecipeDetails())
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString("handover_request_owner_id", getPresenter().ownerId)
        outState.putParcelable("view model", getPresenter().getRecipeDetails())
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart pairs with unregistration in onStop; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        registerReceiver(bluetoothReceiver, BluetoothServicesReceiver.intentFilter)
        registerReceiver(locationReceiver, LocationServicesReceiver.intentFilter)
        // Runs on every start, including a return from another screen, using the current recipeId
        // and scroll flag.
        getPresenter().restoreRecipeState(recipeId, hasActionFlag)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(bluetoothReceiver)
        unregisterReceiver(locationReceiver)
    }

    /**
     * Every message id is shown in the success style.
     */
    override fun showMessage(textId: Int) = showSuccess(textId)

    // A recipe that cannot be loaded (one the server does not hold) shows the screen's error.
    override fun showError(error: Throwable) {
        AppLogger.error("recipe details: ${error.message}", throwable = error)
        // The user sees only the generic default error title, and the cause goes to the log.
        showError(R.string.tmde_mobile_error_default_title)
    }

    // The content shows the presenter's state, which holds the recipe before this is called.
    override fun showRecipeDetails(
        recipeDetails: RecipeDetailsUiModel,
        preview: Boolean,
        startCookingActionReceived: Boolean,
        isMyRecipeFlagReceived: Boolean,
    ) = Unit

    /**
     * Both lists are concatenated in order, so [a, b] and [c] give [a, b, c], and the section is
     * marked loaded.
     */
    override fun showRecommendations(recommendations: Pair<List<RecipeSummary>, List<RecipeSummary>>) =
        getPresenter().updateRecipeDetails {
            it.copy(asyncData = it.asyncData.copy(alternativeRecipes = recommendations.first + recommendations.second, isAlternativeRecipesLoaded = true))
        }

    override fun setCampaigns(isCampaignMarketEnabled: Boolean, campaigns: List<Campaign>, countryCode: String) =
        getPresenter().updateRecipeDetails {
            // Only the first campaign is kept, and only when the market is enabled; an empty list
            // or a disabled market gives a null campaign, while the loaded flag is still set.
            it.copy(
                isCampaignMarketEnabled = isCampaignMarketEnabled,
                asyncData = it.asyncData.copy(campaignViewModel = CampaignViewModel(campaigns.firstOrNull().takeIf { isCampaignMarketEnabled }), isCampaignLoaded = true),
            )
        }

    /**
     * Replaces the notes state in the model without setting any loaded flag.
     */
    override fun showRecipeNotes(notes: NotesState) =
        getPresenter().updateRecipeDetails { it.copy(asyncData = it.asyncData.copy(notesViewModel = notes)) }

    /**
     * Notes errors are only logged, so the screen keeps its previous notes state.
     */
    override fun showRecipeNotesError(error: Throwable) = AppLogger.error("recipe notes: ${error.message}", throwable = error)

    override fun showRatings(userRating: Optional<Int>, aggregatedRating: AggregatedRecipeRating) =
        getPresenter().updateRecipeDetails {
            // An empty Optional gives rating 0 with isUserRatingLoaded false, and Optional.of(4)
            // gives 4 and true; the aggregate rating is stored either way.
            it.copy(asyncData = it.asyncData.copy(userRating = userRating.orElse(0), isUserRatingLoaded = userRating.isPresent, aggregatedRecipeRating = aggregatedRating))
        }

    /**
     * Replaces the variant list and marks serving sizes loaded.
     */
    override fun showServingSizes(variants: List<ServingSizeVariantViewModel>) =
        getPresenter().updateRecipeDetails { it.copy(asyncData = it.asyncData.copy(variantList = variants, isServingSizeLoaded = true)) }

    override fun addRecipeToCookToday(recipeId: String, loadingView: HandleBookmarkCallback?) =
        getPresenter().logInfo(loadingView, recipeId, getPresenter().getRecipeDetails()?.title)

    fun getIntentParams(): Map<String, String> {
        // Unlike recipeId, this skips the translation info extra. "…?widgetRecipeTitle=Soup"
        // yields a map with that single entry, and a link with no query yields an empty map.
        val params = (intent.getParcelableExtra<Parcelable>("action data") as? RecipeDetailId)?.id
            ?: intent.deepLinkUrl() ?: ""
        return Uri.parse(params).query?.parseQueryParameters().orEmpty()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
