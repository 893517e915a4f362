/*
 * Holds one target object and an integer kind, and implements many single-method callback
 * interfaces so one class can serve unrelated call sites. Each override casts target to the type
 * it needs and acts on it. Only apply(error), onResultReceived and execute branch on kind; every
 * other override ignores it. Each instance must therefore only be registered under the interface
 * matching its target, or the cast throws ClassCastException. onStreamVolumeChanged itself builds
 * an instance whose target is a PlaybackDeviceInfo, the type invoke casts to.
 */
package a_plugin

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.InputContentInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.platform.ComposeView
import androidx.media3.exoplayer.StreamVolumeManager
import com.android.billingclient.api.Purchase
import com.evromex.android.accountweb.presentation.login.error.LoginErrorInfoActivity
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.notificationpermission.NotificationPermissionFragment
import com.evromex.android.foundation.presentation.webview.SubWebViewActivity
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.evromex.android.presentation.splash.SplashScreenActivity
import com.evromex.android.profile.presentation.membership.profile.ui.ProfileMembershipActivity
import com.evromex.android.recipe.presentation.missingAccessory.MissingAccessoryActivity
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListTabTitle
import com.google.android.material.search.SearchBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.realm.Realm
import io.realm.rx.CollectionChange
import kotlin.jvm.internal.Ref
import org.json.JSONException

/**
 * Shared callback object; [kind] selects the behaviour of the methods that serve several call sites.
 */
class ResultListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : StateChangeListener,
    ListenerEvent,
    PositionMapper,
    Transformer,
    PurchasesUpdatedCallback,
    CommitContentListener,
    SampleWriter,
    ResultCallback,
    ScoreProvider,
    Realm.Transaction,
    BiTransformer,
    ComponentCallback,
    ProgressListener,
    ResultConsumer,
    SuccessCallback,
    TouchExplorationListener,
    Stoppable,
    TabLayoutMediator.TabConfigurationStrategy,
    ErrorMapper,
    ErrorHandler {
    /**
     * Compares old and new states in two independent groups, and both can fire for one update. A
     * change in volume or mute posts a VolumeChangedEvent carrying the new values. A change in a,
     * d or e rebuilds the device info. Both branches cast manager.b to PlayerVolumeListener.
     */
    override fun onStreamVolumeChanged(
        oldValue: Any?,
        newValue: Any?,
    ) {
        val manager = target as StreamVolumeManager
        val oldState = oldValue as StreamVolumeManager.a
        val newState = newValue as StreamVolumeManager.a
        val listener = manager.b

        val oldMuted = oldState.c
        val oldVolume = oldState.b
        val newVolume = newState.b
        val newMuted = newState.c
        if (oldVolume != newVolume || oldMuted != newMuted) {
            (listener as PlayerVolumeListener).player.R.e(30, VolumeChangedEvent(newVolume, newMuted))
        }
        if (oldState.a != newState.a || oldState.d != newState.d || oldState.e != newState.e) {
            val exoPlayerImpl = (listener as PlayerVolumeListener).player
            // The volume bounds are taken from the new state, so the rebuilt device info reflects
            // the current min/max volume range.
            val builder = PlaybackDeviceInfo.Builder(0)
            builder.minVolume = newState.d
            builder.maxVolume = newState.e
            val deviceInfo = PlaybackDeviceInfo(builder)
            // The info is stored and announced only when it differs from the cached M0, so an
            // update that yields an equal PlaybackDeviceInfo emits nothing.
            if (deviceInfo != exoPlayerImpl.M0) {
                exoPlayerImpl.M0 = deviceInfo
                exoPlayerImpl.R.e(29, ResultListener(deviceInfo, 0))
            }
        }
    }

    /**
     * Kind 8 logs the failure with the widget id and returns Unit in place of the error. Any other
     * kind writes an error category into the shared ObjectRef and returns an already completed
     * Completable instead of the error.
     */
    override fun apply(error: Any?): Any? {
        when (kind) {
            8 -> {
                val widgetId = target as Int?
                val throwable = error as Throwable
                Logger4.instance.logException(throwable, "error while checking widget recipe status for widget $widgetId")
                return Unit
            }

            else -> {
                val errorType = target as Ref.ObjectRef<Any?>
                val throwable = error as Throwable
                // Any other throwable, for example an IOException, falls through to GENERIC_ERROR.
                errorType.element = if (throwable is NoActiveSubscriptionException) {
                    SubscriptionErrorType.NO_ACTIVE_SUBSCRIPTION
                } else if (throwable is NoFullSubscriptionException) {
                    SubscriptionErrorType.NO_FULL_SUBSCRIPTION
                } else {
                    SubscriptionErrorType.GENERIC_ERROR
                }
                return CompletedCompletable.instance
            }
        }
    }

    /**
     * Ignores the previous value and rebuilds the whole list from the current collection on every
     * change, passing each element through the mapper's transform. An empty collection yields an
     * empty list.
     */
    override fun apply(previous: Any?, newResult: Any?): Any? {
        val mapper = target as RealmResultMapper
        val change = newResult as CollectionChange<*>
        val collection = change.collection
        return collection.map { mapper.transform.invoke(it) }.toList()
    }

    /**
     * Each kind expects its own result type. Kinds 9, 15, 16 and the default take an
     * ActivityResult, kind 13 takes a Boolean, and kind 11 ignores the result.
     */
    override fun onResultReceived(result: Any?) {
        when (kind) {
            9 -> {
                val activityResult = result as ActivityResult
                val activity = target as LoginErrorInfoActivity
                // -1 is Activity.RESULT_OK. Only on success does the screen pass OK back to its
                // caller and close; otherwise it stays open.
                if (activityResult.resultCode == -1) {
                    activity.setResult(-1)
                    activity.finish()
                }
            }

            11 -> {
                val activity = target as MissingAccessoryActivity
                // The activity reports success and closes even when the extra is missing or of
                // another type; in that case the action passed on is null.
                val details = (activity.intent.getParcelableExtra<Parcelable>("action data") as? MissingDevicesDetails)
                activity.setAccessoryResult(true, details?.action)
                activity.finish()
            }

            13 -> {
                val isPermissionGranted = result as Boolean
                val fragment = target as NotificationPermissionFragment
                val presenterLazy = fragment.presenterLazy
                // Only a granted permission triggers the push token sync. The permission record
                // below is saved for both outcomes.
                if (isPermissionGranted) {
                    Logger4.instance.info("Notification permission was granted")
                    val presenter = presenterLazy.value as PermissionRequestPresenter
                    presenter.dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_PUSH_TOKEN_SYNC")
                } else {
                    Logger4.instance.info("Notification permission was declined")
                }
                val presenter = presenterLazy.value as PermissionRequestPresenter
                // The save runs only on API 33 and above, where POST_NOTIFICATIONS is a runtime
                // permission. Its subscription is kept in the presenter's disposables.
                if (Build.VERSION.SDK_INT >= 33) {
                    val disposable = io.reactivex.rxjava3.kotlin.b.e(
                        presenter.permissionStore.savePermissions(listOf("android.permission.POST_NOTIFICATIONS")).applySchedulers(),
                        LoggingCallback(Logger4.instance, 11),
                        CompletionCallback(15),
                    )
                    presenter.disposables.add(disposable)
                }
                // Runs for both outcomes and on every API level, right after the save is started.
                fragment.onPermissionHandled()
            }

            15 -> {
                val activityResult = result as ActivityResult
                val fragment = target as PlannerListFragment
                val viewModel = fragment.plannerViewModel()
                // Only a RESULT_OK return refreshes the planner list; a cancel leaves the loaded
                // list as it is.
                if (activityResult.resultCode == -1) {
                    viewModel.refresh(false, true)
                }
            }

            16 -> {
                val activityResult = result as ActivityResult
                val activity = target as ProfileMembershipActivity
                // On RESULT_OK, restoreRequested becomes true whether or not a purchase was
                // restored. The popup shows only when the purchaseRestoredKey extra is true, and a
                // missing intent or extra counts as false.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    val purchaseRestored = data?.extras?.getBoolean("purchaseRestoredKey", false) ?: false
                    if (purchaseRestored) {
                        activity.showRestoreSuccessPopUp()
                    }
                    activity.restoreRequested = true
                } else {
                    // When the in-app purchase flow should start, any non-OK result closes the
                    // screen. Otherwise only RESULT_CANCELED (0) clears restoreRequested, and
                    // other codes leave it unchanged.
                    if (activity.shouldStartInAppPurchaseFlow()) {
                        activity.finish()
                    } else if (activityResult.resultCode == 0) {
                        activity.restoreRequested = false
                    }
                }
            }

            else -> {
                // The default kind passes result code 1001 on to this activity's own caller before
                // closing. Other codes, RESULT_OK included, are ignored.
                val activityResult = result as ActivityResult
                val activity = target as SubWebViewActivity
                if (activityResult.resultCode == 1001) {
                    activity.setResult(1001)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Converts microseconds to a sample index as timeUs * sampleRate / 1,000,000, then clamps it
     * to [0, totalSamples - 1]. For example, 44,100 Hz at 500,000 µs gives 22,050, and a negative
     * time gives 0.
     */
    override fun clampFrameIndex(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        return MathUtils.clamp(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Scores 1 only when three checks all hold: the codec's MIME type equals the format's sample
     * MIME type or CodecSelector's alternative for it, supportsFormat accepts the format, and
     * supportsFormatFully holds too. Any failed check scores 0.
     */
    override fun matchSessionIndex(candidate: Any?): Int {
        val format = target as TrackFormat
        val codecInfo = candidate as CodecInfo
        val mimeType = codecInfo.mimeType
        if (mimeType == format.sampleMimeType || mimeType == CodecSelector.alternativeMimeType(format)) {
            if (codecInfo.supportsFormat(format, false)) {
                val fullySupported = codecInfo.supportsFormatFully(format)
                if (fullySupported) {
                    return 1
                }
            }
        }
        return 0
    }

    override fun writeSample(timeUs: Long, data: ParsableBuffer) {
        val reader = target as SeiReader
        SeiUtils.consume(timeUs, data, reader.outputs)
    }

    /**
     * Kind 12 deletes the first stored notification whose localId or remoteId matches the item, so
     * an item known by only one id is still found. At most one row is removed, and nothing is
     * removed when none matches.
     */
    override fun execute(realm: Realm) {
        when (kind) {
            12 -> {
                val item = target as NotificationItem
                val localId = item.localId
                realm.where(NotificationCenterItemDb::class.java)
                    .equalTo("localId", localId)
                    .or()
                    .equalTo("remoteId", item.remoteId)
                    .findFirst()?.deleteFromRealm()
            }
            else -> {
                // Other kinds only cast target to CollectionRepository2, which throws on a
                // mismatch, then use the static lookup. When no bookmark collection exists,
                // nothing is removed.
                target as CollectionRepository2
                CollectionRepository2.findBookmarkCollection(realm)?.let(CookingActivityRepository.Companion::removeCollection)
            }
        }
    }

    /**
     * Returns early when no listener is set. An unknown (-1) or zero content length reports -1 as
     * the percent rather than dividing by zero. Otherwise the percent comes from MathUtils.percent
     * of downloaded bytes over content length.
     */
    override fun updatePlaybackProgress(contentLength: Long, bytesDownloaded: Long, newBytesCached: Long) {
        val percent: Float
        val downloadTask = target as DownloadTask
        if (downloadTask.progressListener == null) {
            return
        }
        if (contentLength == -1L || contentLength == 0L) {
            percent = -1f
        } else {
            percent = MathUtils.percent(bytesDownloaded, contentLength)
        }
        val listener = downloadTask.progressListener!!
        listener.onProgress(contentLength, bytesDownloaded, percent)
    }

    /**
     * When flag bit 1 (INPUT_CONTENT_GRANT_READ_URI_PERMISSION) is set, it first requests read
     * permission and returns false if that throws. It then copies opts into a new Bundle, leaving
     * the caller's bundle untouched, and adds the InputContentInfo under the androidx extra key.
     * The content is wrapped as a ClipData with its link URI and extras and handed to the edit
     * text. The method returns true only when performReceiveContent returns null.
     */
    override fun onCommitContent(
        content: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        val editText = target as AppCompatEditText
        var extras = opts
        if ((flags and 1) != 0) {
            try {
                (content.impl.info as InputContentInfo).requestPermission()
            } catch (e: Exception) {
                return false
            }
            val info = content.impl.info as InputContentInfo
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val descriptionSource = content.impl
        val uriSource = content.impl
        val description = (descriptionSource.info as InputContentInfo).description
        val contentUri = (uriSource.info as InputContentInfo).contentUri
        val data = ClipData(description, ClipData.Item(contentUri))
        val contentBuilder = ContentInfoBuilder(data, 2)
        val linkUri = (uriSource.info as InputContentInfo).linkUri
        val builder = contentBuilder.builder
        builder.setLinkUri(linkUri)
        builder.setExtras(extras)
        return ViewContentHelper.performReceiveContent(editText, builder.build()) == null
    }

    /**
     * Always emits PurchaseUpdateReceived first, then exactly one outcome. Response code 0 with a
     * non-empty list starts handlePurchase for each purchase, each with its own subscription. Code
     * 1 emits PurchaseCancelled. Anything else emits PurchaseFailed, including code 0 with a null
     * or empty list.
     */
    override fun handlePurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val initializer = target as ApplicationInitializer
        val purchaseState = initializer.purchaseState
        purchaseState.onNext(PurchaseUpdateReceived.INSTANCE)
        if (result.responseCode == 0 && purchases != null && purchases.isNotEmpty()) {
            for (purchase in purchases) {
                Logger4.instance.info("handlePurchase, purchase=$purchase")
                val disposable = io.reactivex.rxjava3.kotlin.b.e(
                    initializer.handlePurchase(purchase),
                    InstanceIdCallbackData(initializer, 18),
                    PurchaseCallback(initializer, 1),
                )
                initializer.disposables.add(disposable)
            }
        } else if (result.responseCode == 1) {
            Logger4.instance.info("purchase was cancelled")
            purchaseState.onNext(PurchaseCancelled.INSTANCE)
        } else {
            purchaseState.onNext(PurchaseFailed.INSTANCE)
            Logger4.instance.error(StringUtils.concat("purchase failed, debug message=", result.debugMessage))
        }
    }

    /**
     * Registers the listener with the realtime handler before reading the current config. Once
     * that read succeeds, the listener is reached through PendingListenerCallback on the handler's
     * executor. The diagnostics record runs immediately and does not wait for that delivery.
     */
    override fun test(provider: ComponentProvider) {
        val listener = target as ConfigUpdateListener
        val handler = (provider.get() as RemoteConfigComponent).remoteConfig().realtimeHandler
        handler.listeners.add(listener)
        val task = handler.configSource.currentConfig()
        task.addSuccessListener(handler.executor, PendingListenerCallback(handler, task, listener, 4))
        Diagnostics.instance.record(3)
    }

    override fun invoke(listener: Any?) {
        val deviceInfo = target as PlaybackDeviceInfo
        (listener as PlayerListener).onDeviceInfoChanged(deviceInfo)
    }

    /**
     * Reads the view model's current state on every call, so this reports stopped until that
     * state's isReady becomes true.
     */
    override fun isStopped(): Boolean {
        val activity = target as SplashScreenActivity
        return !(((activity.viewModelLazy.value as SplashViewModel).uiState.value as SplashState).isReady)
    }

    /**
     * The position indexes ShoppingListTab.all, so every position must lie within that list or the
     * lookup throws. The selected look is true only when the TabLayout has a selection (not -1)
     * equal to tab.d. A null tab.f throws IllegalArgumentException before any view is bound.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as ShoppingListFragment
        val currentTab = ShoppingListTab.all[position] as ShoppingListTab
        val context = fragment.requireContext()
        val shoppingListTabTitle = ShoppingListTabTitle(context)
        val tabLayout =
            tab.f ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
        val selectedTabPosition = tabLayout.selectedTabPosition
        val isSelected = selectedTabPosition != -1 && selectedTabPosition == tab.d
        val binding = shoppingListTabTitle.binding
        (binding.title as TextView).text = shoppingListTabTitle.context.getString(currentTab.titleRes)
        shoppingListTabTitle.setSelectedState(isSelected)
        ComposeViews.setIconContent(binding.icon as ComposeView, currentTab.icon)
        tab.e = shoppingListTabTitle
        tab.a()
    }

    /**
     * Returns true for every successful task, even when its result is null or notification fails,
     * and false otherwise. On success it clears fetchedCache, replaces the experiments when a
     * reporter is set, and queues one ListenerNotifier per registered listener on the handler's
     * executor. JSON, experiment and RemoteConfigException errors are caught and dropped, so they
     * never change the result.
     */
    override fun handleFetchResult(task: Task): Any? {
        val remoteConfig = target as RemoteConfig
        val activated: Boolean
        if (task.isSuccessful()) {
            remoteConfig.fetchedCache.clear()
            val container = task.getResult() as ConfigContainer?
            if (container != null) {
                val experiments = container.abtExperiments
                val reporter = remoteConfig.experimentReporter
                if (reporter != null) {
                    try {
                        reporter.replaceExperiments(RemoteConfig.toExperimentList(experiments))
                    } catch (e: JSONException) {
                    } catch (e: ExperimentsException) {
                    }
                }
                val handler = remoteConfig.realtimeHandler
                try {
                    val state = handler.stateFactory.create(container)
                    // If create throws, no listener is notified at all, since the loop lies inside
                    // the same try.
                    for (listener in handler.listeners as Set<ConfigUpdateListener>) {
                        handler.executor.execute(ListenerNotifier(listener, state, 1))
                    }
                } catch (e: RemoteConfigException) {
                }
            }
            activated = true
        } else {
            activated = false
        }
        return activated
    }

    override fun onSuccess(value: Any?) {
        (target as InstanceIdCallbackData).invoke(value)
    }

    /**
     * Makes the search bar focusable in touch mode exactly while touch exploration is on, and not
     * focusable when it turns off.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }
}
