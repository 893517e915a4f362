/*
 * Routes each value a flow emits to one of thirteen handlers, chosen by the fixed branch number
 * given at construction. Each handler casts both target and value to the types its branch expects,
 * so a mismatch fails with ClassCastException. Branches 0 to 11 each have their own handler, and
 * any other number, negative ones included, falls through to the list handler. Some branches
 * suspend inside emit: branch 3 until its refresh finishes, branch 6 until more demand arrives,
 * and the fallback until its dispatcher work returns.
 */
package a_plugin

import android.net.Uri
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity
import com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter
import com.garrorio.evromex.R
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Flow collector whose handling of each emitted value is selected by [branch].
 */
public class DispatchingCollector(
    @JvmField public val target: Any,
    @JvmField public val branch: Int
) : EmissionCollector {
  public override suspend fun emit(value: Any?) {
    when (branch) {
        0 -> {
            value as Unit
            val host = target as Api34TargetImpl
            // On SDKs below 34 the emission is accepted and dropped without effect.
            if (Build.VERSION.SDK_INT >= 34) {
                Api34Compat.apply(host.receiver(), host.argument)
            }
        }
        1 -> {
            val token = value as String
            val bridge = (target as AppComponent).eventBridge
            EventBridge.dispatch("tokenRefreshFailed", EventBridgeTask(bridge, token, 1))
        }
        2 -> {
            val state = (value as Number).toInt()
            val monitor = target as BluetoothStateMonitor
            val logger = monitor.logger
            val config = logger.config
            val level = config.level
            // Only the Events and Data levels build a log event; at other levels logging is
            // skipped, but release and the throw still happen.
            if (level == LogLevel.Events || level == LogLevel.Data) {
                val event = LogEvent(config, logger.category)
                event.message = "Bluetooth disabled"
                event.put("state", state)
                LogSupport.send(event, logger.sink, "tag", "message")
            }
            monitor.release()
            // The exception leaves emit after release, so every value on this branch ends with an
            // exception instead of returning normally.
            throw BluetoothUnavailableException()
        }
        3 -> {
            val event = value as CoreTokenEvent
            val log = AppLogger.tree
            log.debug("map-core token event received -> %s", event)
            val refresher = target as CoreTokenRefresher
            val generation = event.generation
            // Only refresh when the event belongs to the current generation
            if (!(refresher.generationTracker as GenerationTracker).isCurrent(generation)) {
                log.debug("Skipping stale Core refresh for generation %d", generation)
            } else {
                // Each refresher contributes one completable, and all of them run merged. RxAwait
                // suspends emit until that merged work ends, so the next event is handled only
                // afterwards.
                val completables = refresher.refreshers.map { it.refresh() }
                val merged = MergedCompletable(completables).withHandler(RxLambda(1))
                val completable = OnErrorCompleteCompletable(merged, RxPredicates.ALWAYS)
                RxAwait.await(completable)
            }
        }
        4 -> {
            val info = value as CursorAnchorInfo
            val host = (target as InputMethodController).host as InputMethodHost
            host.inputMethodManager().updateCursorAnchorInfo(host.view, info)
        }
        5 -> {
            value as Unit
            val store = target as androidx.datastore.core.a
            // The call below runs only while the state read from h is not a ClosedState.
            if (store.h.a() !is ClosedState) {
                androidx.datastore.core.a.e(store, true)
            }
        }
        6 -> {
            val subscription = target as ReactiveSubscription
            subscription.subscriber.onNext(value)
            // The counter drops by one for each item delivered, so with 3 requested the third
            // emission reaches 0 and suspends before returning.
            if (ReactiveSubscription.REQUESTED.decrementAndGet(subscription) <= 0L) {
                // Suspend until more items are requested
                suspendCancellableCoroutine<Unit> { continuation ->
                    ReactiveSubscription.PRODUCER.set(subscription, continuation)
                }
            } else {
                kotlinx.coroutines.c.e(subscription.context)
            }
        }
        7 -> {
            val uri = value as Uri
            ((target as ProfileEditPresenter).view as ProfileEditActivity).onImageUriSelected(uri)
        }
        8 -> {
            val states = value as Map<*, *>
            val presenter = target as RecipeDetailsPresenter
            val ownerId = presenter.requestOwnerId()
            // An owner with no entry in the map, or a null entry, falls back to
            // RecipeHandoverStates.DEFAULT.
            val result = states[RequestOwnerId(ownerId)] as RecipeHandoverState?
                ?: RecipeHandoverStates.DEFAULT
            presenter.updateState(StateReducer(result, 23))
            // The modal is shown after the state update, so the view already holds the error state
            // when it appears.
            if (result is RecipeHandoverState.Error) {
                ErrorModals.show(presenter.view, R.string.tmde_mobile_error_default_title)
            }
        }
        9 -> {
            val session = value as SessionInfo
            val repository = target as SessionRepositoryImpl
            // The session is stored before refresh is called, so the refresh runs against the new
            // session.
            repository.session = session
            SessionRepositoryImpl.refresh(repository, session.user.id, RefreshReason.GENERAL)
        }
        10 -> {
            // The string's content is not used; any emission clears the pending flag.
            value as String
            (target as DeepLinkNavigator).deepLinkPending.value = false
        }
        11 -> {
            val command = value as WebViewCommand
            val controller = target as WebViewController
            // Every command kind assumes the controller is a WebViewControllerImpl, and any other
            // implementation fails the cast.
            when (command) {
                is StopLoading -> (controller as WebViewControllerImpl).webView.stopLoading()
                is LoadData -> {
                    val data = command.data
                    val baseUrl = command.baseUrl
                    val mimeType = command.mimeType
                    val encoding = command.encoding
                    val historyUrl = command.historyUrl
                    val impl = controller as WebViewControllerImpl
                    // A LoadData command whose data is null is ignored and loads nothing.
                    if (data != null) {
                        impl.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
                    }
                }
                is ExecuteCommand -> (controller as WebViewControllerImpl).execute(command.payload)
                is LoadUrl -> {
                    val impl = controller as WebViewControllerImpl
                    impl.webView.loadUrl(command.url, command.additionalHttpHeaders)
                }
                is PostUrl -> {
                    val impl = controller as WebViewControllerImpl
                    impl.webView.postUrl(command.url, command.postData)
                }
                is EvaluateScript -> (controller as WebViewControllerImpl).evaluateScript(command.script, command.callback)
            }
        }
        else -> {
            val items = value as List<*>
            val context = target as DateRangeContext
            // emit returns only after withContext completes the task on the provided dispatcher.
            Builders.withContext(
                (context.dispatchers as DispatcherProvider).dispatcher,
                SuspendTask(context, items, null, 17)
            )
        }
    }
  }
}
