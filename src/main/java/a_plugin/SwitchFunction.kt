/*
 * Sends each invoke call to one of thirty behaviours chosen by kind, reading textFieldCursorState,
 * extra and the call argument as the types that branch needs. Most branches update UI, storage or
 * registries and return Unit; the others return the result of the call they make, such as a page
 * request, a link result or a disposal object. Objects reached through the captured values are
 * read when invoke runs, so later changes to them are seen. Any kind outside 0 to 28, including a
 * negative one, takes the final paged-repository branch.
 */
package a_plugin

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.`BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$lambda$5$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.`BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1`
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.foundation.presentation.served.ServedAdapter.BaseViewHolder
import com.evromex.android.myrecipes.presentation.MyRecipesTabDetailInfo
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.invokeLazyItems
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustTargetWeightViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.handleWeightChanged

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import io.reactivex.rxjava3.kotlin.e

import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

import kotlin.jvm.internal.Ref
import androidx.lifecycle.Lifecycle

/**
 * Single callback class whose behaviour is selected by [kind]; [textFieldCursorState] and [extra]
 * are the values captured for the selected callback.
 */
class SwitchFunction(
    val kind: Int,
    val textFieldCursorState: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts its inputs unchecked, so a kind paired with values of other types throws
     * ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Removes the captured waiter from the registry; calling again simply asks the registry to
        // remove it once more.
        0 -> {
            val registry = textFieldCursorState as CompletionRegistryImpl
            registry.remove(extra as CompletionWaiter)
            Unit
        }
        // Registers the listener only when the lifecycle event is ON_RESUME; every other event is
        // ignored and nothing is unregistered here.
        1 -> {
            val listener = textFieldCursorState as AccessibilityListener
            val manager = extra as AccessibilityManager
            if (arg as Lifecycle.Event === Lifecycle.Event.ON_RESUME) {
                listener.register(manager)
            }
            Unit
        }
        // Edits the passed session only when its SUBSCRIPTION_MODEL_VERSION user data is not
        // exactly "2", a missing value included, then edits a fresh session built from the
        // captured store's account manager and account.
        2 -> {
            val accountTextField = textFieldCursorState as AccountTokenStore
            val homePresenter = extra as DebugMenuSettings
            val session = arg as AccountTokenStore.AccountSession
            if (session.getUserData(AccountDataKey.SUBSCRIPTION_MODEL_VERSION) != "2") {
                session.edit(AccountEditLambda(7))
            }
            val accountManager: AccountManager = accountTextField.accountManager()
            // With no account the branch throws RuntimeException after the first edit may already
            // have run.
            val account: Account = accountTextField.account() ?: throw RuntimeException("account doesn't exist")
            AccountTokenStore.AccountSession(accountManager, account).edit(DispatchLambda2(homePresenter, 4))
            Unit
        }
        // Returns whatever handleWeightChanged returns for the captured view model and compose
        // state and the incoming string.
        3 -> {
            val adjustTargetWeightViewModel = textFieldCursorState as AdjustTargetWeightViewModel
            val composeState = extra as ComposeState2
            val weightMeasuringSystem = arg as String
            adjustTargetWeightViewModel.handleWeightChanged(composeState, weightMeasuringSystem)
        }
        // Returns the result of invokeLazyItems over the captured frame list with the captured
        // callback and the incoming state.
        4 -> {
            val list = textFieldCursorState as List<FrameInfo>
            val function1 = extra as Function1<FrameInfo, Unit>
            list.invokeLazyItems(function1, arg as FoodBalanceState)
        }
        // Turns an HTTP error into a link result: status 404 gives NotFound, any other status
        // gives Error carrying the original error.
        5 -> {
            val path = textFieldCursorState as ApiPath?
            val url = extra as String
            val httpError = arg as HttpError
            if (httpError.statusCode == 404) {
                // With a null path and url "u" the message reads: No HomeDoc found for path "Base
                // Home" at URL: u.
                LinkResult.NotFound("No HomeDoc found for path \"${path ?: "Base Home"}\" at URL: $url")
            } else {
                LinkResult.Error(httpError)
            }
        }
        // Attaches the event context to the install event only when one is given, then notifies
        // observers before recording the install flag.
        6 -> {
            val installEvent = textFieldCursorState as InstallEvent
            val context = extra as Context
            val eventContext = arg as EventContext?
            if (eventContext != null) {
                installEvent.contexts.add(eventContext)
            }
            NotificationDispatcher.notifyObservers("SnowplowInstallTracking", hashMapOf("event" to installEvent))
            // Mode 0 is Context.MODE_PRIVATE; the file name is the package name followed by
            // "_preferences".
            val editor: SharedPreferences.Editor? =
                context.getSharedPreferences(context.packageName + "_preferences", 0).edit()
            editor?.putString("installed_before", "YES")
            // apply writes asynchronously, so the "installed_before" value is visible in memory at
            // once but may reach disk later.
            editor?.apply()
            Unit
        }
        // Runs the update on the incoming Database with the captured values and arguments and
        // returns its result.
        7 -> {
            val contentValues = textFieldCursorState as ContentValues
            val array = extra as Array<Any?>
            (arg as Database).update(contentValues, array)
        }
        // Compiles the stored SQL on the incoming Database, binds the stored values chosen by each
        // binding type code, then returns whatever body returns for the compiled statement.
        8 -> {
            val statement = textFieldCursorState as AutoClosingDatabase.AutoClosingStatement
            val body = extra as Function1<Any?, Any?>
            val db = (arg as Database).compileStatement(statement.sql)
            (1 until statement.bindingTypes.size).forEach { index ->
                when (statement.bindingTypes[index]) {
                    // Type codes: 1 long, 2 double, 3 string, 4 blob, 5 null; any other code
                    // leaves that index unbound, and a null string or blob under codes 3 or 4
                    // throws NullPointerException.
                    1 -> db.bindLong(index, statement.longValues[index])
                    2 -> db.bindDouble(statement.doubleValues[index], index)
                    3 -> db.bindString(index, statement.stringValues[index]!!)
                    4 -> db.bindBlob(index, statement.blobValues[index]!!)
                    5 -> db.bindNull(index)
                }
            }
            body.invoke(db)
        }
        // Cancels the requester's pending request and finishes the node's pending value, clearing
        // both fields so a second call finds nulls and does nothing.
        9 -> {
            val requester = textFieldCursorState as PendingRequestNode.Requester
            val node = extra as PendingRequestNode
            val oldRequest = requester.pendingRequest
            if (oldRequest != null) oldRequest.cancel()
            requester.pendingRequest = null
            val continuation = node.pending
            if (continuation != null) continuation.G(Unit)
            node.pending = null
            Unit
        }
        // Adds the callback to the registry and returns an object built from the same registry and
        // callback.
        10 -> {
            val backHandlerRegistry = textFieldCursorState as BackHandlerRegistry
            val callback = extra as BackCallback
            backHandlerRegistry.addCallback(callback)
            `BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1`(backHandlerRegistry, callback)
        }
        // Watches the system "show_password" setting for that exact URI only (notifyForDescendants
        // is false) and returns an object built from the resolver and observer.
        11 -> {
            val content = textFieldCursorState as SettingsContentResolver
            val observer = extra as `BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1`
            content.registerContentObserver(Settings.System.getUriFor("show_password"), false, observer)
            `BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$lambda$5$0$$inlined$onDispose$1`(content, observer)
        }
        // Calls onChange only when the new state is not equal to the captured one, so repeating
        // the same state triggers nothing.
        12 -> {
            val fieldState = textFieldCursorState as FieldState
            val onChange = extra as Function1<Any?, Any?>
            val newState = arg as FieldState
            if (fieldState != newState) {
                onChange.invoke(newState)
            }
            Unit
        }
        // Builds the page URL from the captured base and the page number, e.g. base "items" and
        // page 3 give "items?page=3", and returns the service's result.
        13 -> {
            val bookmarksRepositoryImpl = textFieldCursorState as BookmarksRepositoryImpl
            val str = extra as String
            val pageNumber = arg as Int
            bookmarksRepositoryImpl.service.getPage("$str?page=$pageNumber")
        }
        // Draws the layout content first so the gradient path is painted on top of it.
        14 -> {
            val linearGradient = textFieldCursorState as GradientSpec
            val brushPainter = extra as BrushPainter
            val scope = arg as LayoutDrawScope
            scope.drawContent()
            DrawHelpers.drawPathDefault(scope, linearGradient, brushPainter, 0.0f, null, 60)
            Unit
        }
        // Same as kind 14 except the gradient is taken from the captured object's field.
        15 -> {
            val gradient = textFieldCursorState as androidx.compose.ui.graphics.a.a_2
            val brushPainter = extra as BrushPainter
            val scope = arg as LayoutDrawScope
            scope.drawContent()
            DrawHelpers.drawPathDefault(scope, gradient.a, brushPainter, 0.0f, null, 60)
            Unit
        }
        // Drops the request handle from the tracked set; a handle that is not present leaves the
        // set unchanged.
        16 -> {
            val cancellableRequests = textFieldCursorState as CancellableRequests
            val requestHandle = extra as RequestTracker.RequestHandle
            cancellableRequests.handles.remove(requestHandle)
            Unit
        }
        // Kinds 17 to 19 pass their captured values and argument, cast as shown, to helpers in
        // io.ktor.util and return those helpers' results.
        17 -> io.ktor.util.a(textFieldCursorState as Ref.IntRef, extra as WritableByteChannel, arg as ByteBuffer)
        18 -> io.ktor.util.a(textFieldCursorState as ByteWriteChannel, extra as ByteWriteChannel, arg as Throwable)
        19 -> io.ktor.util.b(textFieldCursorState as ByteChannel, extra as ByteChannel, arg as Throwable)
        // Records the chosen order for analytics as "alphabetical" for A_Z and "date" for any
        // other preference, then saves it for the saved-collection type.
        20 -> {
            val fragment = textFieldCursorState as CollectionListFragment
            val loadingView = extra as LoadingView
            val sortPreference = arg as SortPreference
            val collectionPresenter = fragment.presenter()
            val collectionType = CollectionType.SAVED.key
            val sort = if (sortPreference == SortPreference.A_Z) "alphabetical" else "date"
            (collectionPresenter.analytics.tracker as AnalyticsEventTracker)
                .trackEvent("my_recipes_search_order", "sort_order" to sort)
            // The loading view is applied to the scheduled save, and the resulting handle is kept
            // in the presenter's disposables alongside its others.
            val disposableHandle = collectionPresenter.updateSortPreferenceUseCase
                .execute(collectionType, sortPreference.key)
                .applySchedulers()
                .applyLoadingView(loadingView)
                .e(
                    PresenterCallback(collectionPresenter, sortPreference, collectionType, 6),
                    PresenterErrorCallback(collectionPresenter, sortPreference, collectionType, 11),
                )
            collectionPresenter.disposables.add(disposableHandle)
            Unit
        }
        // The loading indicator sits in an ObjectRef, so its element is read only when the
        // collections arrive and may be assigned after this function is built.
        21 -> {
            val loadingView = textFieldCursorState as Ref.ObjectRef<*>
            val presenter = extra as CollectionListPresenter
            val collections = arg as List<*>
            (loadingView.element as LoadingIndicator).updateLoadingView(false)
            presenter.showCollections(collections)
            Unit
        }
        22 -> {
            val collectionsId = textFieldCursorState as CollectionTitlePresenter
            val id = extra as List<*>?
            val status = arg as Boolean
            // A success message is shown in every case; the view then either starts the home
            // screen on the my-recipes tab when a list is given, or finishes when it is null.
            val view = collectionsId.view
            SnackbarHelper.showMessage(view, R.string.tmde_organize_customlist_message_success_created)
            if (id != null) {
                val info = MyRecipesTabDetailInfo()
                collectionsId.runAction(
                    "com.garrorio.evromex.ACTION_START_HOME",
                    HomeDetailInfo(R.id.navigation_my_recipes, info),
                )
            } else {
                view.finish()
            }
            // The app-rating action runs after that navigation, and only when the incoming flag is
            // true.
            if (status) {
                collectionsId.runActionWithText(
                    "com.garrorio.evromex.ACTION_START_APP_RATING",
                    activity = collectionsId.view,
                )
            }
            Unit
        }
        // Maps the item, hides loading and shows the collection before deciding which container is
        // visible.
        23 -> {
            val myRecipesPresenter = textFieldCursorState as CollectionPresenter
            val loadingView = extra as Ref.ObjectRef<*>
            val collectionRecipeItem = arg as CollectionRecipeItem
            val collection = myRecipesPresenter.mapper.map(collectionRecipeItem)
            (loadingView.element as LoadingIndicator).updateLoadingView(false)
            val fragment = myRecipesPresenter.view as CollectionFragment
            fragment.showCollection(collection)
            val isEmpty = collection.items.isEmpty()
            val binding = fragment.binding
            val emptyView = binding.emptyView as NestedScrollView
            val appBarLayout = binding.appBarLayout as AppBarLayout
            val recyclerView = binding.recyclerViewCollection as RecyclerView
            // An empty collection shows the empty view and hides the list; otherwise the reverse.
            setVisibleOrGone(emptyView, isEmpty)
            setVisibleOrGone(recyclerView, !isEmpty)
            // The app bar follows whichever container is visible, so it tracks scrolling of the
            // view the user actually sees.
            if (isEmpty) {
                ScrollUtils.attachToScrollView(appBarLayout, binding.emptyView as NestedScrollView, null)
            } else {
                ScrollUtils.attachToRecyclerView(appBarLayout, recyclerView)
            }
            Unit
        }
        24 -> {
            val evromexServedActivity = textFieldCursorState as EvromexServedActivity
            val progressBar = extra as ProgressBar?
            val seconds = arg as Long
            // The same incoming value is stored as elapsedMillis and, converted with toInt, used
            // as the progress bar position; a null bar is skipped.
            evromexServedActivity.elapsedMillis = seconds
            progressBar?.progress = seconds.toInt()
            Unit
        }
        25 -> {
            val imageView = textFieldCursorState as ImageView
            val baseViewHolder = extra as BaseViewHolder
            val drawable = arg as Drawable
            // The completion callback runs only after the drawable is set, and only if the holder
            // has one.
            imageView.setImageDrawable(drawable)
            baseViewHolder.onComplete?.invoke()
            Unit
        }
        // Hides loading before handing the collection to the history fragment.
        26 -> {
            val loadingView = textFieldCursorState as LoadingIndicator
            val presenter = extra as CookingHistoryPresenter
            val collection = arg as CollectionViewModel
            loadingView.updateLoadingView(false)
            (presenter.view as CookingHistoryFragment).showCollection(collection)
            Unit
        }
        // After drawing the content, adds a rectangle only when either overflow flag is true.
        27 -> {
            val overflowState = textFieldCursorState as OverflowIndicatorState
            val brushPainter = extra as BrushPainter
            val scope = arg as LayoutDrawScope
            scope.drawContent()
            if (overflowState.showOverflowUp.value as Boolean || overflowState.showOverflowDown.value as Boolean) {
                DrawHelpers.drawRectDefault(scope, brushPainter, 0L, 0L, 0.0f, null, 126)
            }
            Unit
        }
        // A true argument pops the navigator after preparing it for back navigation; false reloads
        // the web view instead.
        28 -> {
            val navigator = textFieldCursorState as ScreenNavigator
            val webView: WebView = extra as EvromexWebView
            if (arg as Boolean) {
                navigator.prepareBack()
                navigator.pop()
            } else {
                webView.reload()
            }
            Unit
        }
        else -> {
            // Same URL pattern as kind 13, e.g. "list" and 2 give "list?page=2", but loaded
            // through the repository's api.
            val myRecipesRepository = textFieldCursorState as MyRecipesRepository
            val str = extra as String
            val pageNumber = arg as Int
            myRecipesRepository.api.loadPage("$str?page=$pageNumber")
        }
    }
}
