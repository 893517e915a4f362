/*
 * A single handler type whose integer kind, fixed at construction, picks which role it plays,
 * while delegate holds the object that role acts on. Depending on kind, apply turns a flag, list,
 * pair, Realm or error into an Rx stream or value; onApplyWindowInsets updates an app bar,
 * collapsing toolbar or coordinator layout; and then continues crash-report handling once settings
 * arrive. The observer callbacks either forward to a wrapped observer or dispose a shared group
 * before signalling downstream. The no-argument instance, reached through getInstance, keeps a
 * concurrent map of bound service connections that bindServiceInternal fills and unbindService
 * drains. getRemoteCreator fills delegate on first use and returns the cached creator afterwards.
 */
package a_plugin

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evromex.android.foundation.data.home.served.EvromexServedHomeLinksDto
import com.evromex.android.foundation.presentation.campaign.CampaignSyncWorker
import com.evromex.android.myrecipes.data.models.CookingHistoryDb
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.garrorio.evromex.R
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.realm.Realm
import io.realm.RealmResults
import java.io.IOException
import java.util.Arrays
import java.util.Date
import java.util.NoSuchElementException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException
import kotlin.coroutines.Continuation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Every method casts delegate to the type its role needs, so calling a method on an instance built
 * for another role fails with ClassCastException.
 */
public class ActionHandler : MenuPresenterCallback, MenuBuilderCallback, MapperFunction, SuspendingSource,
    SuccessStep, InsetsListener, SingleResultObserver, CompletionObserver, RootViewBinding, CrashEventListener,
    GroupWriter {

    /**
     * Chooses the branch in apply, onApplyWindowInsets, then, onError and onSubscribe; it is set
     * once by a constructor and never changes.
     */
    @JvmField
    val kind: Int

    /**
     * Target of the current role, such as a connection map, audio attributes, a coded output, a
     * menu presenter, a view or a crash controller; getRemoteCreator assigns it when it is still
     * null.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Kind 0, used by getInstance: maps each caller connection to the connection actually bound,
     * read by bindServiceInternal and unbindService from any thread.
     */
    constructor() {
        kind = 0
        delegate = ConcurrentHashMap<ServiceConnection, ServiceConnection>()
    }

    /**
     * Leaves delegate null; for secondInstance, getRemoteCreator later stores the sign-in button
     * creator there.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Builds the attributes once and keeps them as delegate; the capture policy is set on every
     * SDK level that reaches this constructor, while spatialization is applied only from SDK 32.
     */
    constructor(config: AudioConfig) {
        kind = 10
        val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = Build.VERSION.SDK_INT
        builder.setAllowedCapturePolicy(1)
        // The spatialization setters exist on AudioAttributes.Builder only from SDK 32, so they
        // sit behind this check and a helper class.
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder)
            AudioAttributesApi32.setContentSpatialized(builder)
        }
        delegate = builder.build()
    }

    /**
     * Links both ways: output becomes the delegate and gets this handler as its wrapper, which
     * writeGroup later hands to the schema.
     */
    constructor(output: CodedOutput) {
        kind = 16
        Checks.checkNotNull(output, "output")
        delegate = output
        output.wrapper = this
    }

    /**
     * Kind 27 keeps the task so that then can reach its controller; the name argument is not
     * stored.
     */
    constructor(task: CrashHandlingTask, name: String?) {
        kind = 27
        delegate = task
    }

    /**
     * Kind 22 keeps only the root layout, which getRoot returns; the image, frame and text views
     * are not stored.
     */
    constructor(root: LinearLayout, imageView: ImageView, content: FrameLayout, textView: TextView) {
        kind = 22
        delegate = root
    }

    /**
     * General form used when a caller supplies both the target object and the role number.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    companion object {
        /**
         * Volatile, so a thread that reads a non-null value also sees the fields the constructor
         * set.
         */
        @JvmField
        @Volatile
        var instance: ActionHandler? = null

        /**
         * Monitor that guards the creation of instance.
         */
        @JvmField
        val lock = Any()

        @JvmField
        val firstInstance = ActionHandler(1)

        /**
         * Kind 2 handler whose delegate caches the remote sign-in button creator for
         * createSignInButton.
         */
        @JvmField
        val secondInstance = ActionHandler(2)

        /**
         * Double-checked locking: the outer check avoids taking the lock once the instance exists,
         * and the inner check stops two threads that both saw null from each building one.
         */
        @JvmStatic
        public fun getInstance(): ActionHandler {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = ActionHandler()
                    }
                }
            }
            // Reads the volatile field once into a local, so the check and the return use the same
            // value.
            val current = instance
            CommonUtils.checkNotNull(current)
            return current!!
        }

        /**
         * Gets the creator from the remote package through secondInstance, wraps the context, asks
         * the creator for a button of the given size and color, and unwraps the result as a View.
         * Any exception, including a GmsException from getRemoteCreator, is rethrown as a
         * GmsException that names the size and color and keeps the original as its cause.
         */
        @JvmStatic
        @Throws(GmsException::class)
        public fun createSignInButton(context: Context, buttonSize: Int, colorScheme: Int): View {
            val creatorHolder = secondInstance
            try {
                val signInButtonConfig = SignInButtonParams(1, buttonSize, colorScheme, null)
                val wrapper = ParcelWrapper(context)
                return ParcelWrapper.unwrap(
                    (creatorHolder.getRemoteCreator(context) as TeardownMonitor).newSignInButton(wrapper, signInButtonConfig)
                ) as View
            } catch (e: Exception) {
                throw GmsException(
                    StringFormats.concat(
                        buttonSize, colorScheme, "Could not get button with size ", " and color "
                    ), e
                )
            }
        }
    }

    /**
     * Kinds 5, 8, 11, 12, 13, 14, 20, 21, 23 and 24 have their own branches; any other kind treats
     * o as a Throwable. Most branches take a Boolean flag and return a Single or Completable built
     * from the delegate's repositories.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            5 -> {
                // Kind 5 turns the error into whatever value ErrorResumeMapper picks for it.
                val e = o as Throwable
                return (delegate as ErrorResumeMapper).mapError(e)
            }
            8 -> {
                // When enabled, purchases are loaded, mapped through PURCHASE_RESULT, flat-mapped
                // with PurchaseStateFunction on the same repository, and mapped to a state; when
                // disabled, a fixed disabled state is emitted without touching the repository.
                val isInAppPurchaseEnabled = o as Boolean
                val result = if (isInAppPurchaseEnabled) {
                    val repository = (delegate as PurchaseComponent).stateRepository as PurchaseStateRepository
                    val mapped: RxSingleMap = (repository.purchaseSource as PurchaseSource).loadPurchases()
                        .map(PurchaseMappers.PURCHASE_RESULT)
                    val function = PurchaseStateFunction(repository, 0)
                    val flatMapped: Single<*> = RxSingleFlatMap(mapped, function)
                    flatMapped.map(PurchaseStateMappers.TO_STATE)
                } else {
                    Single.just(InAppPurchaseState(false))
                }
                return result
            }
            11 -> {
                val isCampaignMarketEnabled = o as Boolean
                val worker = delegate as CampaignSyncWorker
                val completable: Completable
                // When enabled, campaigns and assets sync as two chains, each wrapped in a
                // resume-next step with its own fallback, and the two chains are then combined
                // into one Completable.
                if (isCampaignMarketEnabled) {
                    AppLog.tree.debug("sync campaign enabled - start sync")
                    val campaignRepository =
                        (worker.campaignComponent.value as CampaignSyncComponent).campaignRepository as CampaignRepository
                    val campaigns: RxSingleResult = campaignRepository.campaignSource.loadCampaigns()
                    val campaignFunction = CampaignSyncFunction(campaignRepository, 1)
                    val campaignSync = RxSingleFlatMapCompletable(campaigns, campaignFunction)
                    val campaignFallback = RxFunctions.CAMPAIGN_SYNC_FALLBACK
                    val safeCampaignSync = RxCompletableResumeNext(campaignSync, campaignFallback)
                    val assetRepository =
                        (worker.assetComponent.value as CampaignAssetComponent).assetRepository as CampaignAssetRepository
                    val assets: RxSingleResult = assetRepository.assetSource.loadAssets()
                    // The preference snapshot is taken now, while apply runs, because Single.just
                    // holds a value that is already computed rather than reading it at
                    // subscription.
                    val preferences: RxSingleJust = Single.just(
                        ((assetRepository.preferences as PreferencesProvider).store as PreferenceStore).snapshot()
                    )
                    val zipped: Single<*> = io.reactivex.rxjava3.kotlin.a.b(assets, preferences)
                    // CampaignAssetFunction receives the asset repository and consumes the paired
                    // asset and preference result.
                    val assetFunction = CampaignAssetFunction(assetRepository, 4)
                    val assetSync = RxSingleFlatMapCompletable(zipped, assetFunction)
                    val assetFallback = RxCompletableFunctions.ASSET_SYNC_FALLBACK
                    val safeAssetSync = RxCompletableResumeNext(assetSync, assetFallback)
                    val syncFallback = RxCompletableFunctions.SYNC_ERROR_FALLBACK
                    // The asset chain is wrapped twice, first with ASSET_SYNC_FALLBACK and then
                    // with SYNC_ERROR_FALLBACK, before being combined with the campaign chain.
                    completable = Completable.combine(safeCampaignSync, RxCompletableResumeNext(safeAssetSync, syncFallback))
                } else {
                    AppLog.tree.info("sync campaign skipped")
                    // Disabled still returns an empty Completable, so callers always get a stream
                    // to subscribe to.
                    completable = RxCompletableEmpty.INSTANCE
                }
                return completable
            }
            12 -> {
                // Only a transition to granted starts the syncer; any other value yields an empty
                // Completable.
                val permissionTransitionedToGranted = o as Boolean
                return if (permissionTransitionedToGranted) {
                    (delegate as PermissionSync).syncer.sync()
                } else {
                    RxCompletableEmpty.INSTANCE
                }
            }
            13 -> {
                // When enabled, the state is fixed and needs no toggle lookup; otherwise the state
                // comes from the named feature toggle, mapped by WHISK_STATE.
                val enabled = o as Boolean
                return if (enabled) {
                    Single.just(ShoppingServiceState(true, ShoppingServiceType.NORTHFORK))
                } else {
                    ((delegate as ShoppingServiceResolver).featureToggles as FeatureToggles)
                        .isEnabled("featureToggleWhiskShoppingService").map(ShoppingMappers.WHISK_STATE)
                }
            }
            14 -> {
                // A missing subscription becomes an error Completable carrying
                // MissingSubscriptionException, so subscribers get onError instead of a silent
                // completion.
                val activeSubscription = o as Boolean
                val completable: Completable
                if (!activeSubscription) {
                    completable = Completable.error(MissingSubscriptionException())
                } else {
                    val subscription: RxSingleMap =
                        ((delegate as SubscriptionGate).subscriptions as SubscriptionRepository).loadActive()
                    val function = RxFunctions.SUBSCRIPTION_SYNC
                    val sync = RxSingleFlatMapCompletable(subscription, function)
                    completable = sync
                }
                return completable
            }
            20 -> {
                // Link data from the home DTO goes through LinkSelection with the arguments as
                // given, and the selected links are loaded by the repository's link loader.
                val rootHomeDto = o as ScsHomeDto
                return (delegate as ServedHomeRepository).linkLoader.load(
                    LinkSelection.select((rootHomeDto.links as EvromexServedHomeLinksDto).data, null, 1)
                )
            }
            21 -> {
                val list = o as List<*>
                return (delegate as com.evromex.android.foundation.data.served.ServedContentMapper).map(list)
            }
            23 -> {
                // The pair carries the history entries and an optional label, which is shown only
                // on customer recipes.
                val pair = o as Pair<*, *>
                val mapper = (delegate as CookingHistoryLoader).mapper
                @Suppress("UNCHECKED_CAST")
                val entries = pair.component1() as List<CookingHistoryEntry>
                val label = pair.component2() as String?
                val type = CollectionType.COOKING_HISTORY
                val context = mapper.context
                // The title is resolved through a context localized to the mapper's locale rather
                // than the device default.
                val title = LocalizedContexts.localized(context, mapper.locale)
                    .getString(R.string.tmde_mobile_organize_recentlycooked_title)
                val emptyTags = emptyList<Any>()
                // Stamped with the moment of mapping, not a time taken from the entries.
                val date = Date()
                // Sorting happens before mapping, so item order follows CookingHistoryComparator.
                val sorted = entries.sortedWith(CookingHistoryComparator())
                // Customer-sourced entries get the brand yellow color, the label and the customer
                // flag, while other entries get null for the color and label; image URLs resolve
                // at 200x166 and a null URL stays null.
                val recipes = sorted.map { entry ->
                    val isCustomer = entry.source == RecipeSource.CUSTOMER
                    CollectionItem.Recipe(
                        entry.recipeId, entry.title,
                        entry.imageUrl?.let { ImageUrls.resolve(it, "200x166", mapper.imageConfig) },
                        false, false,
                        if (isCustomer) context.getColor(R.color.backgroundBrandYellow) else null,
                        if (isCustomer) label else null,
                        isCustomer, timestamp = entry.timestamp
                    )
                }
                // A header always comes first, so an empty history still yields a one-item list.
                val items = listOf(CollectionItem.Header()) + recipes
                // The id and type are fixed for cooking history, and the collection is marked not
                // editable.
                return ContentCollection(
                    "COOKING_HISTORY", type, title, "", emptyTags, false, false, false, date, "",
                    items = items, isEditable = false
                )
            }
            24 -> {
                // Queries every CookingHistoryDb row in the given Realm, maps the rows with the
                // source's entry mapper and CookingHistoryEntryFunction, then maps the outcome
                // with COOKING_HISTORY_RESULT; the Realm must be used on the thread that opened
                // it.
                val realm = o as Realm
                val source = delegate as CookingHistoryLocalSource
                val results: RealmResults<CookingHistoryDb> = realm.where(CookingHistoryDb::class.java).findAll()
                return com.evromex.android.foundation.data.RealmQueries
                    .mapResults(results, source.entryMapper, CookingHistoryEntryFunction(source, 3))
                    .mapWith(RxFunctions.COOKING_HISTORY_RESULT)
            }
            else -> {
                // Every remaining kind requires a Throwable here and returns whatever
                // FailureMapper recovers from it.
                val e = o as Throwable
                return (delegate as FailureMapper).recover(e)
            }
        }
    }

    /**
     * Wraps the delegate's state holder in a StateChangeFlow and passes it with the continuation
     * to a suspending helper, so the result may be the coroutine suspension marker.
     */
    override fun awaitFirst(continuation: Continuation<Any?>): Any? {
        val state: MutableStateHolder = (delegate as coil.compose.b).K
        return kotlinx.coroutines.flow.a.m(StateChangeFlow(state), continuation)
    }

    /**
     * Closing a submenu also closes its whole root menu, and the presenter's callback is then told
     * in either case.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (delegate as ActionMenuPresenter).y
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    /**
     * Asks each registered menu item provider in order and stops at the first that handles the
     * item; if none does, it falls back to the toolbar's item click listener, which forwards to
     * the window callback. Without a listener on the menu view, the result is false.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (delegate as ActionMenuView).h0
        if (listener != null) {
            val toolbar: Toolbar = (listener as ToolbarMenuCallback).toolbar
            val iterator = toolbar.n0.providers.iterator()
            var handled = false
            while (true) {
                if (!iterator.hasNext()) {
                    val itemClickListener = toolbar.p0
                    handled = if (itemClickListener != null) {
                        (itemClickListener as ToolbarActionBarCallback).host.windowCallback.onMenuItemSelected(0, item)
                    } else {
                        false
                    }
                    break
                }
                if ((iterator.next() as MenuItemProvider).onMenuItemSelected(item)) {
                    handled = true
                    break
                }
            }
            if (handled) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Returns false without recording anything when menu is the same object as the presenter's w;
     * otherwise it stores the submenu's item id in c0 and lets the callback decide, with false
     * when there is no callback.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = delegate as ActionMenuPresenter
        if (menu === presenter.w) {
            return false
        }
        presenter.c0 = (menu as SubMenuModel).menuItem.itemId
        val callback = presenter.y
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    /**
     * Forwards only when the menu view has a callback set.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (delegate as ActionMenuView).c0
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * Valid only for kind 22, where delegate is the root LinearLayout.
     */
    override fun getRoot(): View {
        return delegate as LinearLayout
    }

    /**
     * Uses the caller's class name as the label and no executor, so the plain connection-and-flags
     * overload is used.
     */
    public fun bindService(context: Context, intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        return bindServiceInternal(context, context.javaClass.name, intent, connection, flags, null)
    }

    /**
     * Kinds 7 and 17 store the insets on an app bar or collapsing toolbar and relayout only when
     * the stored value changes; every other kind updates a CoordinatorLayout.
     */
    override fun onApplyWindowInsets(view: View, insets: PortDummyListener): PortDummyListener {
        var applied: PortDummyListener? = null
        when (kind) {
            7 -> {
                val appBarLayout = delegate as AppBarLayout
                val tags = ViewCompatState.viewTags
                // A view that does not fit system windows stores null, so turning that off clears
                // earlier insets on the next pass.
                if (appBarLayout.fitsSystemWindows) {
                    applied = insets
                }
                if (!Objects.equals(appBarLayout.K, applied)) {
                    appBarLayout.K = applied
                    // Drawing stays enabled only when c0 is non-null and there is a top inset.
                    appBarLayout.setWillNotDraw(!(appBarLayout.c0 != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                return insets
            }
            17 -> {
                val toolbarLayout = delegate as CollapsingToolbarLayout
                val tags = ViewCompatState.viewTags
                if (toolbarLayout.fitsSystemWindows) {
                    applied = insets
                }
                if (!Objects.equals(toolbarLayout.h0, applied)) {
                    toolbarLayout.h0 = applied
                    toolbarLayout.requestLayout()
                }
                // Unlike kind 7, which returns the insets unchanged, this consumes the system
                // window insets before returning them.
                return insets.impl.consumeSystemWindowInsets()
            }
            else -> {
                val impl = insets.impl
                val layout = delegate as CoordinatorLayout
                // Work happens only when the insets differ from the stored ones, so repeated
                // identical insets cause no relayout.
                if (!Objects.equals(layout.R, insets)) {
                    layout.R = insets
                    val hasTopInset = insets.systemWindowInsetTop() > 0
                    layout.S = hasTopInset
                    layout.setWillNotDraw(!(hasTopInset || layout.background != null))
                    // The child scan runs only while the insets are unconsumed, and it stops at
                    // the first child that fits system windows, has a non-null a in its layout
                    // params and finds the insets consumed.
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        for (index in 0 until childCount) {
                            val child = layout.getChildAt(index)
                            val tags = ViewCompatState.viewTags
                            if (child.fitsSystemWindows
                                && (child.layoutParams as CoordinatorLayout.b).a != null && impl.isConsumed()
                            ) {
                                break
                            }
                        }
                    }
                    // Relayout follows every change, whether or not the children were scanned.
                    layout.requestLayout()
                }
                return insets
            }
        }
    }

    /**
     * In both branches a null settings snapshot is logged and yields a completed null task, so
     * nothing is submitted or sent.
     */
    override fun then(value: Any?): BackgroundTask {
        when (kind) {
            // Kind 27 returns a task that completes only when both the report submission and the
            // send finish.
            27 -> {
                val settings = value as SettingsSnapshot?
                val controller = (delegate as CrashHandlingTask).controller
                val task: CompletedTask
                if (settings == null) {
                    CrashLogger.instance.log(5)
                    task = CommonUtils.completedTask(null)
                } else {
                    task = CommonUtils.allOf(
                        Arrays.asList<BackgroundTask>(
                            CrashReportController.submitAllReports(controller),
                            controller.reportSender.sendReports(null, controller.backgroundWorkers.commonWorker)
                        )
                    )
                }
                return task
            }
            else -> {
                // The submit and send tasks are not awaited here; unsentReportsAvailable is
                // completed right after they are called, and an already completed task is
                // returned.
                val settings = value as SettingsSnapshot?
                val holder = delegate as CrashSettingsHolder
                val task: CompletedTask
                if (settings == null) {
                    CrashLogger.instance.log(5)
                    task = CommonUtils.completedTask(null)
                } else {
                    val controller = holder.controller as CrashReportController
                    CrashReportController.submitAllReports(controller)
                    controller.reportSender.sendReports(null, controller.backgroundWorkers.commonWorker)
                    controller.unsentReportsAvailable.complete(null)
                    task = CommonUtils.completedTask(null)
                }
                return task
            }
        }
    }

    /**
     * Returns null for a null binder, prefers the same-process implementation from
     * queryLocalInterface, and otherwise wraps the binder in a proxy tagged with the interface
     * descriptor.
     */
    public fun asSignInButtonCreator(binder: IBinder?): TeardownMonitor? {
        if (binder == null) {
            return null
        }
        val localInterface: IInterface? =
            binder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator")
        if (localInterface is TeardownMonitor) {
            return localInterface
        }
        return TeardownMonitor(binder, "com.google.android.gms.common.internal.ISignInButtonCreator", 0)
    }

    /**
     * Loads the creator only while delegate is null and caches it there, so later calls return the
     * cached object without another package lookup.
     */
    @Throws(GmsException::class)
    public fun getRemoteCreator(context: Context): Any? {
        if (delegate == null) {
            CommonUtils.checkNotNull(context)
            val version = GooglePlayServicesInfo.apkVersion
            var remoteContext: Context? = null
            try {
                // A missing package is swallowed here and reported as a null context just below.
                remoteContext = context.createPackageContext("com.google.android.gms", 3)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (remoteContext == null) {
                throw GmsException("Could not get remote context.")
            }
            val classLoader = remoteContext.classLoader
            try {
                // Each loading failure maps to its own GmsException message, with the cause kept.
                delegate = asSignInButtonCreator(
                    classLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl")
                        .newInstance() as IBinder
                )
            } catch (e: ClassNotFoundException) {
                throw GmsException("Could not load creator class.", e)
            } catch (e: InstantiationException) {
                throw GmsException("Could not instantiate creator.", e)
            } catch (e: IllegalAccessException) {
                throw GmsException("Could not access creator.", e)
            }
        }
        return delegate
    }

    /**
     * Holding the controller's monitor makes crashes from several threads handled one at a time,
     * and this thread blocks until its crash task finishes; a timeout or any other failure is only
     * logged.
     */
    public fun handleUncaughtException(info: UncaughtInfo, thread: Thread, e: Throwable) {
        val controller = delegate as CrashReportController
        synchronized(controller) {
            val logger = CrashLogger.instance
            Objects.toString(e)
            thread.name
            logger.log(3)
            ThreadChecks.verifyThread()
            // Taken before queueing, so the report carries the crash time rather than the time the
            // worker reaches the task.
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.backgroundWorkers.commonWorker
            val handlingTask = CrashHandlingTask(controller, currentTimeMillis, e, thread, info)
            // chain the crash handling after the worker's pending tasks
            val task = synchronized(worker.lock) {
                // Replacing tail under worker.lock keeps concurrent enqueues from losing each
                // other's continuation, and it runs the crash task after work already queued.
                worker.tail = worker.tail.continueWithTask(worker.executor, TaskCallable(handlingTask, 11))
                worker.tail
            }
            try {
                TaskUtils.await(task)
            } catch (localTimeoutException: TimeoutException) {
                CrashLogger.instance.logFailure()
            } catch (localException: Exception) {
                CrashLogger.instance.logFailure()
            }
        }
    }

    /**
     * Connections tracked by bindServiceInternal are unbound through the stored connection and
     * then dropped from the map; ConnectionWrapper instances and untracked connections are unbound
     * directly. IllegalArgument, IllegalState and NoSuchElement exceptions from unbinding are
     * ignored, so unbinding the same connection twice does not throw them.
     */
    public fun unbindService(context: Context, connection: ServiceConnection) {
        @Suppress("UNCHECKED_CAST")
        val connections = delegate as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        if (connection !is ConnectionWrapper && connections.containsKey(connection)) {
            try {
                val trackedConnection = connections[connection]
                try {
                    context.unbindService(trackedConnection!!)
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalStateException) {
                } catch (e: NoSuchElementException) {
                }
            } finally {
                // finally removes the entry even when unbinding throws something that is not
                // caught above.
                connections.remove(connection)
            }
            return
        }
        try {
            context.unbindService(connection)
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        } catch (e: NoSuchElementException) {
        }
    }

    /**
     * Disposes every source tracked in the group before passing completion downstream.
     */
    override fun onComplete() {
        val state = delegate as CompletableRaceState
        (state.disposables as DisposableGroup).dispose()
        (state.downstream as CompletionObserver).onComplete()
    }

    /**
     * Kind 18 hands errors straight to the wrapped observer; other kinds dispose the group first,
     * as onComplete does.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            18 -> {
                (delegate as CompletionObserver).onError(e)
                return
            }
            else -> {
                val state = delegate as CompletableRaceState
                (state.disposables as DisposableGroup).dispose()
                (state.downstream as CompletionObserver).onError(e)
                return
            }
        }
    }

    /**
     * Kind 18 forwards the subscription; other kinds add each disposable to the group, so
     * onComplete or onError can dispose them together.
     */
    override fun onSubscribe(disposable: DisposableHandle) {
        when (kind) {
            18 -> {
                (delegate as CompletionObserver).onSubscribe(disposable)
                return
            }
            else -> {
                ((delegate as CompletableRaceState).disposables as DisposableGroup).add(disposable)
                return
            }
        }
    }

    /**
     * A success is reported as completion and the value is dropped.
     */
    override fun onSuccess(value: Any?) {
        (delegate as CompletionObserver).onComplete()
    }

    /**
     * Needs a kind 16 handler: writes a start tag, then the message body through the schema using
     * the output's wrapper, which is this handler, then an end tag with the same field number.
     */
    @Throws(IOException::class)
    public fun writeGroup(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        val output = delegate as CodedOutput
        val message = value as ProtoMessage
        // start-group and end-group wire types around the message
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.wrapper)
        output.writeTag(fieldNumber, 4)
    }

    /**
     * Refuses to bind and returns false when the target package carries the stopped flag, while an
     * unknown package skips that check. Other connections are recorded before binding and removed
     * again if binding throws or returns false, so a failed bind leaves no entry for that
     * connection.
     */
    public fun bindServiceInternal(
        context: Context,
        callerName: String,
        intent: Intent,
        connection: ServiceConnection,
        flags: Int,
        executor: Executor?
    ): Boolean {
        @Suppress("UNCHECKED_CAST")
        val connections = delegate as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        // Intents without an explicit component skip the package check.
        val component: ComponentName? = intent.component
        if (component != null) {
            val packageName = component.packageName
            "com.google.android.gms" == packageName
            try {
                // packages in the stopped state are not bound
                if ((PackageInfoLookup.of(context).getApplicationInfo(0, packageName).flags and 0x200000) != 0) {
                    return false
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        val bound: Boolean
        if (connection !is ConnectionWrapper) {
            // putIfAbsent keeps the first mapping, so binding the same connection again leaves the
            // map unchanged.
            val existing = connections.putIfAbsent(connection, connection)
            if (existing != null && connection !== existing) {
                String.format(
                    "Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName,
                    intent.action
                )
            }
            // A null executor selects the connection-and-flags overload; a non-null one uses the
            // executor overload, which exists from API 29.
            var bindExecutor = executor
            if (bindExecutor == null) {
                bindExecutor = null
            }
            bound = try {
                if (bindExecutor != null) {
                    context.bindService(intent, flags, bindExecutor, connection)
                } else {
                    context.bindService(intent, connection, flags)
                }
            } catch (e: Throwable) {
                // The two-argument remove drops the entry only while it still maps to this same
                // connection, and the error is then rethrown.
                connections.remove(connection, connection)
                throw e
            }
            if (!bound) {
                connections.remove(connection, connection)
                return false
            }
        } else {
            // ConnectionWrapper instances are bound without being recorded, which matches
            // unbindService unbinding them directly.
            var bindExecutor = executor
            if (bindExecutor == null) {
                bindExecutor = null
            }
            bound = if (bindExecutor != null) {
                context.bindService(intent, flags, bindExecutor, connection)
            } else {
                context.bindService(intent, connection, flags)
            }
        }
        return bound
    }
}
