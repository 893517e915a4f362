/*
 * Holds three untyped arguments and a kind code, and runs one of many unrelated deferred actions
 * when invoked. Kinds 0 through 28 each pick a branch, and any other kind falls to the last one.
 * Each branch casts the stored values to the types it expects and calls into its own
 * collaborators. Branches share no state beyond the captured arguments, so a value stored for the
 * wrong kind fails with ClassCastException only when invoked. The branch's last expression is the
 * result: Unit, a Boolean, an opened connection, a certificate list, a provider, or null.
 */
package a_plugin

import android.bluetooth.le.BluetoothLeScanner
import android.content.ClipData
import android.content.ClipboardManager
import android.net.ConnectivityManager
import com.evromex.android.foundation.presentation.actionsheet.composable.ActionSheetLoadingView
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.onWeightSaved
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.submitFeedback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.navigation.openMealAnalysis
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.onDatePickerConfirm
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.onSaveClicked
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.onContinueClicked
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.uploadPhotoClicked
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.viewmodel.MealAnalysisViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.confirmTime
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealTime
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.selectMealTimeUnlessLoading
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.NoSuchElementException
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange

class ActionThunk3(private val primary: Any?, private val secondary: Any?, private val tertiary: Any?, private val kind: Int) : Function0<Any?> {

  /**
   * Takes tertiary before secondary and reorders them, so kind-specific callers must pass the
   * String as the last object argument.
   */
  constructor(primary: Any?, tertiary: Any?, secondary: String?, kind: Int) : this(primary, secondary, tertiary, kind)

  override fun invoke(): Any? = when(kind) {
      0 -> {
          val fragmentArg = primary as AbstractWebViewFragment
          // The recipe id must be non-null here, or the double-bang throws before any event is
          // sent.
          val recipeId = (secondary as String?)!!
          val params = tertiary as Map<String, String?>
          // A missing or null recipeTitle becomes an empty string; a present one is URL-decoded
          // first.
          val recipeTitle = params["recipeTitle"]?.urlDecode().orEmpty()
          fragmentArg.analyticsViewModel.executeAnalyticEvent(
            id = recipeId,
            title = recipeTitle,
            analyticReference = "webview_recipe_interaction",
            analyticValue = AnalyticsValues.VALUE_RECIPE_INTERACTION_CANCEL
          )
      }
      1 -> (primary as CustomerRecipeActionCallback).onAction(secondary as String, tertiary as () -> Unit)
      2 -> (primary as (Any?, ActionSheetLoadingView) -> Unit).invoke(
            (secondary as ActionSheetModel.ActionItem).actionItem,
            tertiary as ActionSheetLoadingView
      )
      3 -> {
    val mealTime = (primary as LiveStateFlow<MealTimeSelection?>).value
    // With no selected meal time nothing runs, not even the tertiary callback; a null section only
    // skips the save call.
    if (mealTime != null) {
        val section = secondary as MealTimeSection?
        section?.onSaveButtonClick?.invoke(mealTime)
        (tertiary as () -> Unit).invoke()
    }
}
      4 -> (primary as DatePickerState).onDatePickerConfirm(secondary as (Long?) -> Unit, tertiary as (Long?) -> Unit)
      5 -> {
    val listener = primary as ResultCompletionHub.Listener
    val hub = secondary as ResultCompletionHub
    val generationRef = tertiary as Ref.IntRef
    // The listener is notified before the shared counter is touched.
    listener.onCompleted()
    val state = hub.state
    val generation = generationRef.element
    // Bits 27..30 carry a generation tag; the counter is only decremented while the tag still matches.
    var current: Int
    // Compare-and-set loop retries whenever another thread changed state between the read and the
    // write. Example: current = (3 shl 27) + 5 with generation 3 becomes (3 shl 27) + 4; with
    // generation 2 the same value is written back unchanged.
    do {
        current = state.get()
    } while (!state.compareAndSet(current, if ((current ushr 27 and 0xf) == generation) current - 1 else current))
    Unit
}
      6 -> {
    val connector = primary as DatabaseConnector
    val config = tertiary as DatabaseConnector.DatabaseConfig
    val fileName = secondary as String
    // Reentry during configureDatabase, for example from one of its callbacks, is rejected here
    // instead of recursing.
    if (connector.isInitializing) {
        throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
    }
    val connection = config.driver.open(fileName)
    if (!connector.isConfigured) {
        try {
            // The flag is cleared in finally, so a failing configuration does not make every later
            // open look recursive.
            connector.isInitializing = true
            DatabaseConnector.configureDatabase(connector, connection)
        } finally {
            connector.isInitializing = false
        }
    } else {
        // Write-ahead logging gets NORMAL synchronous mode and any other journal mode gets FULL.
        if (connector.getConfiguration().journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
            connection.execSql("PRAGMA synchronous = NORMAL")
        } else {
            connection.execSql("PRAGMA synchronous = FULL")
        }
        DatabaseConnector.configureConnection(connection)
        // In this branch onOpen is reached only on the already-configured path.
        connector.getOpenDelegate().onOpen(connection)
    }
    connection
}
      7 -> {
    val bleScanner = primary as BleScanner
    val leScanner = secondary as BluetoothLeScanner
    val callback = tertiary as ScanCallback
    val logger = bleScanner.logger
    val config = logger.config
    val level = config.level
    // The stopping message is written only at Events or Data level.
    if (level == LogLevel.Events || level == LogLevel.Data) {
        val entry = LogEntry(config, logger.tag)
        entry.describe(BleLogFormat.scanMessage("Stopping", bleScanner.scanName, bleScanner.scanSettings))
        LogDispatcher.write(entry, logger.writer, "tag", "message")
    }
    // An IllegalStateException from stopScan is logged without the level check above and is not
    // rethrown; the branch returns Unit either way.
    try {
        leScanner.stopScan(callback)
    } catch (e: IllegalStateException) {
        val entry = LogEntry(logger.config, logger.tag)
        entry.message = "Failed to stop scan. "
        LogDispatcher.write(entry, logger.writer, "tag", "message")
    }
    Unit
}
      8 -> {
    val modifier = primary as ScopedAncestorModifier
    val localRect = ScopedAncestorModifier.resolveLocalRect(
        modifier,
        secondary as androidx.compose.ui.node.i,
        tertiary as () -> LayoutRect?
    )
    // When the local rectangle cannot be resolved, the branch yields null.
    if (localRect != null) {
        val node = modifier.responder as BringIntoViewNode
        // A packed viewport size of 0 means the parent has not been placed yet.
        if (PackedIntSize.isSame(node.viewportSize, 0L)) {
            ComposeChecks.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
        }
        // Flipping both packed sign bits negates the offset.
        val offset = node.computeDestination(localRect, node.viewportSize, 0L) xor -0x7FFFFFFF80000000L
        localRect.translate(offset)
    } else {
        null
    }
}
      9 -> {
    val holder = primary as TrustManagerHolder
    var certificates = tertiary as List<Certificate>
    val hostname = secondary as String
    val cleaner = holder.pinner
    // Without a pinner, or when clean returns null, the original certificate list is used
    // unchanged.
    if (cleaner != null) {
        val cleaned = cleaner.clean(hostname, certificates)
        if (cleaned != null) {
            certificates = cleaned
        }
    }
    // Any certificate that is not X509 makes this cast throw.
    certificates.map { it as X509Certificate }
}
      10 -> {
    val fragmentArg = primary as CollectionFragment
    val recipeId = secondary as String
    val recipeTitle = tertiary as String
    fragmentArg.analyticsViewModel.executeAnalyticEvent(
        id = recipeId,
        title = recipeTitle,
        analyticReference = "collection_recipe_interaction",
        analyticValue = AnalyticsValues.VALUE_RECIPE_INTERACTION_CANCEL
    )
}
      11 -> {
    val presenter = primary as SavedCollectionsPresenter
    val preference = tertiary as SortPreference
    val args = arrayOf<Any?>(secondary as String)
    // The preference is saved first, then a debug line is logged with the String argument as its
    // format value.
    presenter.sortPreferenceStore.save(preference)
    AppLog.tree.debug("Save selected sort preference for %s success", *args)
    Unit
}
      12 -> {
    val tracker = primary as AnalyticsTrackerHolder
    val screenName = secondary as String
    val tracking = tertiary as ScreenTracker
    // The holder must also be an AnalyticsTracker; the screen is logged there before the
    // ScreenTracker sees it.
    val analyticsTracker = tracker as AnalyticsTracker
    analyticsTracker.logScreenView(screenName)
    tracking.trackScreen(screenName)
}
      13 -> {
    val op = primary as TrustManagerHolder
    val handshake = secondary as HandshakeInfo
    val body = tertiary as SelectionInfo
    // Unlike kind 9, this branch requires a pinner and throws if none is set.
    val cleaner = op.pinner!!
    val chain = handshake.peerCertificates()
    cleaner.clean(body.url.host, chain)
}
      14 -> {
    val node = primary as BringIntoViewNode
    val result = secondary as BringIntoViewResult
    val check = tertiary as FeatureCheck
    val queue = node.requestQueue
    // Resume every pending request from the end of the queue whose bounds are already visible.
    while (true) {
        val requests = queue.requests
        var size = requests.size
        // An empty queue ends the loop.
        if (size == 0) {
            break
        }
        if (size == 0) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        size--
        val bounds = (requests.content[size] as BringIntoViewNode.Request).currentBounds.invoke()
        // A request whose bounds are null is treated as visible and is resumed.
        val visible = if (bounds == null) true else node.isFullyVisible(bounds)
        // The loop stops at the first request from the end that is not fully visible, so earlier
        // requests stay queued even if they are visible.
        if (!visible) {
            break
        }
        val pending = queue.requests
        (pending.removeAt(pending.size - 1) as BringIntoViewNode.Request).continuation.resumeWith(Result.success(Unit))
    }
    // Focused-child tracking is switched off once the child's bounds are fully visible.
    if (node.trackFocusedChild) {
        val focusedBounds = node.focusedChildBounds.invoke()
        if (focusedBounds != null && node.isFullyVisible(focusedBounds)) {
            node.trackFocusedChild = false
        }
    }
    // The scroll delta is computed only after the visible requests have been removed from the
    // queue.
    result.scrollDelta = BringIntoViewNode.computeScrollDelta(node, check, 0L)
    Unit
}
      15 -> {
    val deviceOne = primary as SampleDataViewModel
    val deviceTwo = secondary as EventStressViewModel
    val deviceThree = tertiary as SampleDataViewModel2
    // The three view models are cancelled in this order, one after another.
    deviceOne.cancelRequests()
    deviceTwo.stopAll()
    deviceThree.cancelAll()
    Unit
}
      16 -> (primary as Double?).onWeightSaved(secondary as LiveStateFlow<NavState?>, tertiary as LiveStateFlow<UserState?>)
      17 -> (primary as LiveStateFlow<String?>).submitFeedback(secondary as (String?, Boolean) -> Unit, tertiary as LiveStateFlow<UserState?>)
      18 -> openMealAnalysis(
    primary as PluginNavigator,
    secondary as NavState,
    tertiary as LiveStateFlow<UserState?>
)
      19 -> {
    val cm = primary as ClipboardManager
    // The secondary value becomes the clip label and the tertiary value the copied text.
    cm.setPrimaryClip(ClipData.newPlainText(secondary as String, tertiary as String))
}
      20 -> {
    val action = primary as WrappedInvoker
    val hostname = secondary as String?
    val pulsar = tertiary as KeyboardHandler?
    action.invoke()
    // The keyboard is hidden only when the tag matches and a handler exists; the branch always
    // returns true after running the action.
    if (hostname == NavTags.keyboardTag && pulsar != null) {
        (pulsar as KeyboardHandlerImpl).hide()
    }
    true
}
      21 -> {
    val tickets = primary as DatePickerState
    val close = secondary as () -> Unit
    val handleDate = tertiary as (Long) -> Unit
    (tickets as androidx.compose.material3.e0).b()?.let { selectedDate ->
        handleDate(selectedDate)
    }
    // A null result from the picker skips handleDate, but close still runs.
    close()
}
      22 -> (primary as (String, String) -> Unit).confirmTime(secondary as TimePickerState, tertiary as () -> Unit)
      23 -> {
    val alignedConnected = primary as Ref.BooleanRef
    val cm = secondary as ConnectivityManager
    val coreCallback = tertiary as NetworkCapabilityCallback
    // The callback is unregistered only when the shared flag says it was registered.
    if (alignedConnected.element) {
        AppLogger.get()
        cm.unregisterNetworkCallback(coreCallback)
    }
}
      24 -> (primary as (String) -> Unit).onSaveClicked(
    secondary as () -> Unit,
    tertiary as LiveStateFlow<UserState?>
)
      // Reads the current values of both flows when invoked, and takes the item count from the
      // tertiary function at the same moment.
      25 -> LazyItemsContent(
    (primary as LiveStateFlow<*>).value as Function4<Any?, Any?, Any?, Any?, Unit>,
    (secondary as LiveStateFlow<*>).value as (Any?) -> Any?,
    (tertiary as () -> Int).invoke()
)
      26 -> {
    val derived = primary as DerivedState<LazyItemSource?>
    val itemState = secondary as LazyItemState
    val keyIndexMap = tertiary as LazyKeyIndexMap
    val source = derived.value
    // The key map covers the nearest range of the current scroll position for the current source.
    val rangeMap = RangeKeyIndexMap(itemState.scrollPosition.nearestRange.value as IntRange, source)
    LazyItemProviderImpl(itemState, source, keyIndexMap, rangeMap)
}
      27 -> (primary as FocusHandler).onContinueClicked(secondary as KeyboardHandler?, tertiary as MealAnalysisViewModel)
      // Arguments go to uploadPhotoClicked with tertiary before secondary.
      28 -> (primary as KeyboardHandler?).uploadPhotoClicked(tertiary as MealAnalysisViewModel, secondary as String)
      else -> (primary as MealUpdateState).selectMealTimeUnlessLoading(secondary as LiveStateFlow<MealTime?>, tertiary as MealTime)
  }
}
