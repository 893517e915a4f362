/*
 * Puts many unrelated one-shot jobs behind a single Runnable. run casts first and second to the
 * types its kind expects and does that job, so a caller must pair each kind with matching argument
 * types or get a ClassCastException. The jobs include showing the soft keyboard, ordered and
 * queued executor hand-offs, work cancellation, provider delivery, event buffering and emission,
 * player state updates and resuming a continuation. The instance keeps no state between runs; it
 * only reads and writes the objects passed in and the static fields they reach.
 */
package a_plugin

import android.content.Context
import android.database.DatabaseUtils
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.google.android.material.appbar.AppBarLayout
import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Callable

// Runs one of several posted tasks, selected by kind, on its two captured values.
class TaskRunnable3(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                SparseArrayUtils.process(first as SparseArrayOwner, second as LongSparseArray<*>)
            }
            1 -> {
                val view = first as View
                val target = second as View
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT; the keyboard is requested for
                // target through the service taken from view's context.
                val systemService = view.context.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(target, 1)
            }
            2 -> {
                val executor = first as OrderedExecutor
                val task = second as Runnable
                // The finally block makes the executor schedule its next task even if this one
                // throws, so one failing task does not stall the sequence.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            3 -> {
                val appBar = first as AppBarLayout
                val recyclerView = second as RecyclerView
                val context: Context = recyclerView.context
                // Passes the recycler view's current vertical scroll offset and its context to
                // ScrollUtils.updateForScroll for the app bar.
                ScrollUtils.updateForScroll(appBar, context, recyclerView.computeVerticalScrollOffset(), null)
            }
            4 -> {
                val context = first as Context
                val callback = second as ReadyCallback
                // The audio service is cached in the static field before readiness is signalled.
                // It may be stored as null if getSystemService returns none.
                ComposableLambdaFactory2.audioManager = context.getSystemService("audio") as AudioManager?
                callback.onReady()
            }
            5 -> {
                val dispatcher = first as AudioEventDispatcher
                val counters = second as DecoderCounterSet
                // an empty synchronized block waits for any writer holding the lock
                synchronized(counters) {}
                val listener = dispatcher.listener
                val info = BuildInfo.summary
                val collector = (listener as PlayerComponentListener).player.analyticsCollector as AnalyticsEventCollector
                // The event time is taken from the period tracker's reading period before the
                // event is sent.
                collector.sendEvent(collector.generateEventTime(collector.periodTracker.readingPeriod), 1013, AnalyticsEventAction(8))
            }
            6 -> {
                val dispatcher = first as StateDispatcher
                // The new state is stored first, so it is kept even when the task is not posted.
                // The notifying task is posted only while the handler's looper thread is still
                // alive.
                val updated = (second as StateTransform).apply(dispatcher.state)
                dispatcher.state = updated
                val task = StateUpdateTask(dispatcher, updated, 0)
                val wrapper = dispatcher.handlerWrapper
                if (wrapper.handler.getLooper().getThread().isAlive()) {
                    wrapper.post(task)
                }
            }
            7 -> {
                val workManager = first as androidx.work.impl.a
                val id = (second as UUID).toString()
                // The UUID is converted to its string form, which is what cancelWorkWithDependents
                // takes.
                UiHelpers2.cancelWorkWithDependents(workManager, id)
            }
            8 -> {
                val database = first as WorkDatabase
                val workManager = second as androidx.work.impl.a
                val workDao = database.x() as WorkDaoImpl
                @Suppress("UNCHECKED_CAST")
                val ids = androidx.room.util.a.b(workDao.db, true, false, WorkQuery(2)) as List<String>
                // Each id in the returned list is cancelled together with its dependents; an empty
                // list does nothing.
                for (id in ids) {
                    UiHelpers2.cancelWorkWithDependents(workManager, id)
                }
            }
            9 -> {
                val activity = first as androidx.activity.ComponentActivity
                val dispatcher = second as BackDispatcher
                val i = androidx.activity.ComponentActivity.Z
                activity.c_2.a(BackInvokerObserver(0, dispatcher, activity))
            }
            10 -> {
                val provider = first as DeferredProvider
                val delegate = second as ValueProvider
                // Delivery can happen only once: a second run finds delegate no longer EMPTY and
                // throws.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Takes and clears the pending handler and installs the delegate in one step under
                // the provider's lock. The handler is then called outside the lock.
                val handler = synchronized(provider) {
                    val pending = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.delegate = delegate
                    pending
                }
                handler.handle(delegate)
            }
            11 -> {
                val providerSet = first as LazyProviderSet
                val provider = second as ValueProvider
                // Under the set's lock, providers wait in pendingProviders while values is null.
                // Once values exists, each provider is resolved at once with get() and its value
                // is added.
                synchronized(providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(provider)
                    } else {
                        providerSet.values.add(provider.get())
                    }
                }
            }
            12 -> {
                val listeners = first as List<*>
                val holder = second as ResultHolder
                // Each listener gets the holder's result, read again for every listener; an empty
                // list does nothing.
                for (listener in listeners) {
                    val result = holder.result
                    (listener as ResultCallback).onResult(result)
                }
            }
            13 -> {
                val pager = first as ViewPager2
                val activity = second as EvromexServedActivity
                // Gives the pager the activity's current page and false, then selects the same
                // page in the indicator.
                pager.c(activity.currentPage, false)
                activity.pageIndicator.selectPage(activity.currentPage)
            }
            14 -> {
                val webView = first as EvromexWebView
                val state = second as EvromexWebView.RestoreState
                val companion = EvromexWebView.Companion
                // Restores the saved vertical scroll position and clears the pending restore
                // state.
                webView.scrollY = state.scrollY
                webView.pendingState = null
            }
            15 -> {
                (first as DiagnosticsReporter).setKey(second as String, java.lang.Boolean.FALSE)
            }
            16 -> {
                val tracker = first as SyncTracker
                val step = second as String
                val reporter = tracker.diagnostics
                try {
                    // Records the current sync step as a custom key; an IllegalArgumentException
                    // from this call is handled below.
                    reporter.service.keys.set("shopping_list_sync_step", step)
                } catch (e: IllegalArgumentException) {
                    val context: Context? = reporter.context
                    // only debuggable builds rethrow
                    if (context != null && (context.getApplicationInfo().flags and 2) != 0) {
                        throw e
                    }
                    // Other builds only record the failure and continue.
                    ErrorLog.instance.record()
                }
            }
            17 -> {
                val factory = first as PriorityThreadFactory
                val task = second as Runnable
                // Priority and the strict-mode policy are applied to the current thread before the
                // task runs. With no policy, the thread keeps its existing one.
                android.os.Process.setThreadPriority(factory.threadPriority)
                val policy: android.os.StrictMode.ThreadPolicy? = factory.threadPolicy
                if (policy != null) {
                    android.os.StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            18 -> {
                val sinkCallback = first as AudioSinkCallback
                val config = second as AudioTrackSettings
                val dispatcher = (sinkCallback.renderer as AudioRendererImpl).eventDispatcher
                val handler: Handler? = dispatcher.handler
                if (handler != null) {
                    // Hands the audio track settings to the dispatcher's handler; with no handler
                    // the settings are dropped.
                    handler.post(AudioEventTask(dispatcher, config, 2))
                }
            }
            19 -> {
                val reference = first as PreacquiredSessionRef
                val format = second as StateHolder4
                val manager = reference.manager
                // A session is acquired only while prepareCount is non-zero and the reference is
                // not released; otherwise nothing happens. A successful acquisition also adds the
                // reference to preacquiredRefs.
                if (manager.prepareCount != 0 && !reference.released) {
                    val looper: Looper = manager.playbackLooper
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
                    manager.preacquiredRefs.add(reference)
                }
            }
            20 -> {
                val controller = first as DefaultEffectsController
                val operation = second as EffectsController.Operation
                val mode = DefaultEffectsController.defaultMode
                controller.applyOperation(operation)
            }
            21 -> {
                val holder = first as TaggedHolder2
                val size = second as VideoDimensions
                (holder.value as VideoListenerHost).videoListener.onVideoSizeChanged(size)
            }
            22 -> {
                val task = first as Callable<*>
                val future = (second as FutureHolder).future as ResultFuture
                try {
                    // Completes the future with the callable's value or with the Exception it
                    // throws. Throwables that are not Exceptions are not caught and propagate out
                    // of run.
                    future.set(task.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            23 -> {
                val executor = first as QueuedExecutor
                val task = second as Runnable
                // A refused offer becomes an IllegalStateException instead of a silently lost
                // task; schedule runs only after a successful enqueue.
                if (!executor.tasks.offer(task)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                executor.schedule()
            }
            24 -> {
                val helper = first as DownloadServiceHelper
                val service = second as DownloadService
                val downloads = helper.downloadManager.currentDownloads
                val helpers = DownloadService.x as HashMap<*, *>
            }
            25 -> {
                val emitter = first as EventEmitter
                val payload = second as EventPayload
                val store = emitter.eventStore as LocalEventStore
                // While the database is closed, events are buffered in pendingEvents under the
                // store's lock. Once it is open, buffered events are flushed first, so they are
                // inserted ahead of the new one.
                if (!store.isDatabaseOpen()) {
                    synchronized(store) {
                        store.pendingEvents.add(payload)
                    }
                } else {
                    store.flushPendingEvents()
                    store.insertEvent(payload)
                }
                val currentStore = emitter.eventStore as LocalEventStore
                // The count comes from the events table when the database is open, and from the
                // in-memory buffer size otherwise.
                val queryNumEntries: Long
                if (currentStore.isDatabaseOpen()) {
                    currentStore.flushPendingEvents()
                    queryNumEntries = DatabaseUtils.queryNumEntries(currentStore.database, "events")
                } else {
                    queryNumEntries = currentStore.pendingEvents.size.toLong()
                }
                // Emission starts only when the count reaches sendLimit and isRunning flips from
                // false to true, so no second emission starts while the flag is set. For example,
                // with a limit of 10, the tenth stored event triggers it unless a run is already
                // flagged.
                if (queryNumEntries >= emitter.bufferOption.sendLimit && emitter.isRunning.compareAndSet(false, true)) {
                    try {
                        emitter.prepareEmission()
                        emitter.attemptEmit(emitter.networkConnection.get() as EmitConnection?)
                    } catch (e: Throwable) {
                        // The running flag is cleared on failure, so a later event can try again,
                        // and the error is logged under the emitter's tag.
                        val os = arrayOf<Any>(e)
                        emitter.isRunning.set(false)
                        val tag = emitter.tag
                        TrackerLog.error(tag, "Received error during emission process: %s", *os)
                    }
                }
            }
            26 -> {
                val entry = first as Map.Entry<*, *>
                val event = second as BusEvent
                (entry.key as BusEventHandler).handle(event)
            }
            27 -> {
                val task = first as Runnable?
                val errorHandler = second as ErrorHandler?
                if (task != null) {
                    try {
                        task.run()
                    } catch (e: Throwable) {
                        errorHandler?.onError(e)
                    }
                }
            }
            28 -> {
                val player = first as androidx.media3.exoplayer.b
                val update = second as androidx.media3.exoplayer.d.c
                player.n0 -= update.c
                val i = player.n0
                if (update.d) {
                    player.o0 = update.e
                    player.p0 = true
                }
                // Everything below runs only when player.n0 is exactly 0 after update.c has been
                // subtracted.
                if (i == 0) {
                    val timeline = update.b.timeline
                    if (!player.P0.timeline.isEmpty() && timeline.isEmpty()) {
                        player.Q0 = -1
                        player.R0 = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The merged timeline's parts must match player.U in count, or checkState
                        // fails. Each part is then assigned to the entry of player.U at the same
                        // position.
                        val list = Arrays.asList(*(timeline as MergedPlaylistTimeline).timelines)
                        StateChecks.checkState(list.size == player.U.size)
                        for (i in 0 until list.size) {
                            (player.U.get(i) as androidx.media3.exoplayer.b.a).b = list.get(i)
                        }
                    }
                    var positionChanged = true
                    // The value equals Long.MIN_VALUE + 1 and is passed on unchanged when no
                    // discontinuity position is computed below.
                    var discontinuityPositionUs = -9223372036854775807L
                    if (player.p0) {
                        // A discontinuity counts as a position change unless the update keeps the
                        // same period id and its start position equals the current positionUs.
                        if (update.b.periodId == player.P0.periodId && update.b.discontinuityStartPositionUs == player.P0.positionUs) {
                            positionChanged = false
                        }
                        if (positionChanged) {
                            // For a non-ad period in a non-empty timeline, the start is shifted by
                            // the period's positionInWindowUs, so a start of 2,000,000 with an
                            // offset of 500,000 gives 2,500,000. Ads and empty timelines use the
                            // start as it is.
                            if (!timeline.isEmpty() && !update.b.periodId.isAd()) {
                                val info = update.b
                                val periodId = info.periodId
                                val startPositionUs = info.discontinuityStartPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.T
                                timeline.getPeriodByUid(periodUid, period)
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.b.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        positionChanged = false
                    }
                    player.p0 = false
                    player.d0(update.b, 1, positionChanged, player.o0, discontinuityPositionUs, -1, false)
                }
            }
            else -> {
                // Every kind not matched above, including negative values, lands here; the
                // continuation is resumed with Unit through resumeUndispatched with the
                // dispatcher.
                val continuation = first as ResumableContinuation
                val dispatcher = second as LooperDispatcher
                val mode = LooperDispatcher.mode
                continuation.resumeUndispatched(dispatcher, Unit)
            }
        }
    }
}
