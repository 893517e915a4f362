/*
 * Turns an incoming deep link into an app action and returns a Completable. That Completable
 * either sends the action through rxBroadcast or, when subscribed, runs a task that launches it.
 * Only an Activity context with the ACTION_START_DEEPLINK id is handled; any other call completes
 * at once. Handling tries, in order: the MyGoals router; the customer recipe and internal web view
 * actions from resolveAction; the internal resolver; the generic action; the fallback deep link's
 * action; and finally the splash screen. Several steps block the calling thread with blockingGet,
 * and each launch task receives this handler itself.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.presentation.splash.DynamicLinkDeepLinkActivity as DeepLinkActivity
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRouter
import com.garrorio.uicomponents.android.EvromexToast
import androidx.core.app.TaskStackBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle

class DeepLinkHandler(
    val httpRedirectUrlExtractor: HttpRedirectUrlExtractor,
    val isInternalUrlAllowedUseCase: IsInternalUrlAllowedUseCase,
    val internalDeepLinkHandler: DeepLinkResolver,
    val uriCustomScheme: String,
    val forYouEnabledUseCase: FeatureToggleHolder2,
    val firebaseTracker: AnalyticsTrackerHolder,
    val trackCampaignConversionClickFromNotificationUseCase: NotificationConversionTracker
) : RecipeActionListener {


    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        data: Parcelable?,
        requestCode: Int?
    ): Completable {
        if (context is Activity && "com.garrorio.evromex.ACTION_START_DEEPLINK" == actionId) {
            // If data is missing or of another type, every field below is null or false, so the
            // call falls through every branch and ends on the splash screen after logging the
            // error.
            val deeplinkReceivedDetailInfo = data as? DeeplinkReceiverDetailInfo
            val deepLink = deeplinkReceivedDetailInfo?.deepLink

            val fallBackDeeplinkAction = deeplinkReceivedDetailInfo?.followUpAction

            val validToken = deeplinkReceivedDetailInfo?.validToken ?: false

            // A link the MyGoals router resolves skips every other check; ActivityLaunchTask gets
            // the routed info together with the follow-up action.
            val myGoalsDeeplinkDetailInfo = deepLink?.let { MyGoalsRouter.resolve(it) }
            if (myGoalsDeeplinkDetailInfo != null) {
                return CompletableFromAction(
                    ActivityLaunchTask(
                        context,
                        myGoalsDeeplinkDetailInfo,
                        fallBackDeeplinkAction,
                        this,
                        requestCode
                    )
                )
            }

            // Kept in a var because, when it is null, the fallback deep link's action replaces it
            // further down; a non-null action other than the cases below still goes through the
            // internal resolver first.
            var action = resolveAction(deepLink)
            when (action) {
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK",
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK_LEGACY",
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK_WITHOUT_LOCALE" -> {
                    // The target is picked in three steps. A link matching the add-to-Evromex
                    // regex goes as a DetailId of the whole link to the add action. Otherwise the
                    // public recipe-id pattern, then the recipe-id group pattern, supply the id
                    // for the detail action, and when neither yields one the detail info carries a
                    // null id.
                    val customerRecipeAction: String
                    val customerRecipeData: Parcelable?
                    if (deepLink != null &&
                        listOf(R.string.customer_recipe_deeplink_add_to_evromex_regex).any { key ->
                            context.getString(key)
                                .toRegex().find(deepLink) != null
                        }
                    ) {
                        customerRecipeData = DetailId(deepLink)
                        customerRecipeAction = "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ADD_TO_EVROMEX"
                    } else {
                        customerRecipeData =
                            if (deepLink?.let { findRecipeIdFromDeeplink(context, it) } != null) {
                                CustomerRecipeDetailInfo(findRecipeIdFromDeeplink(context, deepLink), true)
                            } else {
                                CustomerRecipeDetailInfo(
                                    deepLink?.let { link ->
                                        listOf(R.string.customer_recipe_deeplink_recipeid_group_regex).firstNotNullOfOrNull { key ->
                                            context.getString(key)
                                                .toRegex().findGroupValues(link)
                                                .getOrNull(0)
                                        }
                                    },
                                    true
                                )
                            }
                        customerRecipeAction = "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL"
                    }
                    // With activities below this one in its task and no follow-up action, the
                    // action is broadcast directly; otherwise DeepLinkLaunchTask runs it, with the
                    // follow-up action, on subscription.
                    if (!context.isTaskRoot && fallBackDeeplinkAction == null) {
                        return rxBroadcast.send(customerRecipeAction, customerRecipeData)
                    }
                    return CompletableFromAction(
                        DeepLinkLaunchTask(
                            this,
                            context,
                            requestCode,
                            customerRecipeAction,
                            customerRecipeData,
                            fallBackDeeplinkAction
                        )
                    )
                }
                "com.garrorio.evromex.ACTION_START_INTERNAL_WEB_VIEW_DEEPLINK" -> {
                    // Null when the link is null or has no url query parameter; Uri.decode runs on
                    // top of the decoding getQueryParameter already applies.
                    val destinationUrl =
                        deepLink
                            ?.let(Uri::parse)
                            ?.getQueryParameter("url")
                            ?.let(Uri::decode)
                    // Blocks the calling thread until the allow list, the market's and the base
                    // URL have all loaded.
                    val isAllowed = isInternalUrlAllowedUseCase.isAllowed(destinationUrl).blockingGet()
                    // The context must be an MvpActivity here; any other Activity throws
                    // ClassCastException.
                    val taskRoot = (context as MvpActivity).isTaskRoot

                    if (isAllowed) {
                        val webViewData = DetailId(destinationUrl!!)
                        // As task root, WebViewLaunchTask also receives validToken; otherwise the
                        // web view action is broadcast with the request code.
                        if (taskRoot) {
                            return CompletableFromAction(
                                WebViewLaunchTask(
                                    this,
                                    context,
                                    requestCode,
                                    validToken,
                                    webViewData,
                                    fallBackDeeplinkAction
                                )
                            )
                        }
                        return rxBroadcast.send("com.garrorio.evromex.ACTION_START_WEB_VIEW", webViewData, requestCode)
                    }
                    // For a blocked URL the error toast shows first. If not task root, a
                    // DeepLinkActivity is finished and the call completes; as task root it goes
                    // home with a valid token and to splash without one.
                    EvromexToast.makeFromResource(
                        context,
                        R.string.tmde_mobile_error_default_title,
                        messageType = ToastType.ERROR
                    ).show()
                    if (!taskRoot) {
                        (context as? DeepLinkActivity)?.finish()
                        return CompletableEmpty.INSTANCE
                    }
                    if (validToken) {
                        return rxBroadcast.send("com.garrorio.evromex.ACTION_START_HOME")
                    }
                    return rxBroadcast.send("com.garrorio.evromex.ACTION_START_SPLASH")
                }
            }

            // Reached for links with no action or with an action other than the cases above; a
            // match here wins over the generic action handling below.
            if (deepLink != null) {
                val internalResolution = internalDeepLinkHandler.resolve(deepLink)
                if (internalResolution != null) {
                    val (internalAction, internalData) = internalResolution
                    // The data must be the campaign's StringDetailInfo, or requireNotNull throws
                    // IllegalArgumentException.
                    if (internalAction == "com.garrorio.evromex.ACTION_START_INTERNAL_DS360_CAMPAIGN_DEEPLINK") {
                        // Note: this deeplink is sent from a DS360 campaign notification

                        val campaignId = requireNotNull((internalData as? StringDetailInfo)?.text)
                        // Defaults to false when the info is missing, and is handed to
                        // CampaignDeepLinkStarter.
                        val wasInvoked = deeplinkReceivedDetailInfo?.wasInvoked ?: false
                        // The campaign loads on subscription: rxSingle runs load in a coroutine,
                        // which uses Dispatchers.Default under EmptyCoroutineContext, and the
                        // result is delivered on the main thread before CampaignDeepLinkStarter
                        // turns it into a Completable.
                        val campaignLoader = CampaignDeepLinkLoader(this, campaignId)
                        val campaignSingle = rxSingle(EmptyCoroutineContext) { campaignLoader.load() }
                        return SingleFlatMapCompletable(
                            SingleObserveOn(campaignSingle, AndroidSchedulers.mainThread()),
                            CampaignDeepLinkStarter(wasInvoked, rxBroadcast, this)
                        )
                    }
                    // Any other internal match is broadcast as is; the casts throw if the
                    // resolution's parts are not a String and a Parcelable or null.
                    return rxBroadcast.send(internalAction as String, internalData as Parcelable?)
                }
            }

            // The fallback link is used only when the primary link yielded no action, and it then
            // also supplies the action data.
            var actionDeepLink = deepLink
            if (action == null) {
                actionDeepLink = deeplinkReceivedDetailInfo?.fallBackDeepLink
                action = resolveAction(actionDeepLink)
            }
            if (action != null) {
                val actionData = actionDeepLink
                    ?.replace("com.garrorio.evromex://internalurl?url=", "")
                    ?.let(::DetailId)
                // Same choice as in the customer recipe case: broadcast when not task root and
                // without a follow-up action, else DeepLinkLaunchTask.
                if (!context.isTaskRoot && fallBackDeeplinkAction == null) {
                    return rxBroadcast.send(action, actionData)
                }
                return CompletableFromAction(
                    DeepLinkLaunchTask(
                        this,
                        context,
                        requestCode,
                        action,
                        actionData,
                        fallBackDeeplinkAction
                    )
                )
            }

            // Here actionDeepLink is always the fallback link, possibly null, since a call with a
            // non-null primary action returns earlier.
            val error = Exception("Could not find matching action for deeplink: $actionDeepLink")
            AppLogger.error("Error resolving deeplink. Starting SplashScreenActivity", throwable = error)
            // The tracker receives a new Exception wrapping the logged one, under the
            // no_deeplink_action key.
            firebaseTracker.recordException("no_deeplink_action", Exception(error))
            return rxBroadcast.send("com.garrorio.evromex.ACTION_START_SPLASH")
        }
        return CompletableEmpty.INSTANCE
    }

    /**
     * Links in uriCustomScheme are tested with ActionUriPredicate built with 0. All other schemes,
     * including a link with no scheme, use 1.
     */
    fun resolveAction(deepLink: String?): String? {
        if (deepLink == null) {
            AppLogger.debug("Deeplink was null - no action found")
            return null
        }
        val uri = Uri.parse(deepLink)

        if (uri.scheme == uriCustomScheme) {
            return findActionByPredicate(
                predicate = ActionUriPredicate(uri, 0)
            )
        }

        return findActionByPredicate(
            predicate = ActionUriPredicate(uri, 1)
        )
    }

    fun buildHomeTaskStack(context: Context, requestCode: Int?): TaskStackBuilder {
        // Blocks until the toggle is read. When it is on, home opens on the For You tab;
        // otherwise it opens on Explore.
        val forYouFeatureFlag =
            FeatureToggleStore(forYouEnabledUseCase.featureToggleRepository)
                .isFeatureEnabled("featureToggleForYouMarkets")
                .blockingGet()

        // Intents added to this builder later sit above the home intent, so home ends up at the
        // bottom of the launched task.
        val stackBuilder2 = TaskStackBuilder.create(context)


        val intent = ActionIntents.createIntent(
            context,
            "com.garrorio.evromex.ACTION_START_HOME",
            HomeDetailInfo(
                selectedTab = if (forYouFeatureFlag) {
                    R.id.navigation_for_you
                } else R.id.navigation_explore
            ),
            requestCode
        )
        stackBuilder2.addNextIntent(intent)
        return stackBuilder2
    }

    companion object {

        /**
         * Returns the first key, in the map's iteration order, whose value passes the predicate,
         * or null when none does; getValue cannot throw because each key comes from the same map.
         */
        @JvmStatic
        fun findActionByPredicate(predicate: (deepLink: String) -> Boolean): String? =
            DeepLinkActions.DEEP_LINK_ACTIONS.keys.find { key ->
                predicate(DeepLinkActions.DEEP_LINK_ACTIONS.getValue(key))
            }
    }
}

/**
 * Tries each pattern resource in turn and returns the first non-null first element of
 * findGroupValues; with one pattern listed that is a single try, giving null when nothing is
 * found.
 */
fun findRecipeIdFromDeeplink(context: Context, deeplink: String): String? {
    for (regexResId in listOf(R.string.public_customer_recipe_deeplink_recipeid_group_regex)) {
        val regex = context.getString(regexResId)
        val recipeId = Regex(regex).findGroupValues(deeplink).getOrNull(0)
        if (recipeId != null) {
            return recipeId
        }
    }
    return null
}
