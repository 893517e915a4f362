/*
 * Runs one of many small deferred tasks: caseId picks the branch, and the untyped slots first,
 * second and third carry that branch's arguments, cast to the expected types when it runs.
 * Instances are handed to executors or future listeners and run later, so each branch works with
 * whatever state its argument objects hold at that moment. Case 21 enqueues work and creates a
 * case-19 instance as the completion listener of the launched future, which then unregisters the
 * worker and notifies execution listeners. The slots must match the caseId, or the casts throw
 * ClassCastException.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.ActionMode
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.EditText
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.messaging.EnhancedIntentService
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import org.json.JSONObject

class CaseRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int,
) : Runnable {

    /**
     * Builds a case-6 instance that records a non-fatal exception; the empty map put in third is
     * never read, because that branch makes its own empty map.
     */
    constructor(source: ErrorSource, exception: Exception) : this(
        source, exception, Collections.emptyMap<String, String>(), 6,
    )

    /**
     * Starts a worker for the WorkSpecInfo in second, or hands its id to processor.startWork when
     * the spec row is missing, a worker for the id already runs with another generation, or the
     * stored spec's generation differs. Extras in third are optional.
     */
    private fun enqueueWork() = run {
        val launcher = first as WorkLauncher
        val specInfo = second as WorkSpecInfo
        val extras = third as WorkerParameters.a?

        val processor = launcher.processor
        val id: WorkGenerationalId = specInfo.id
        val workSpecId = id.workSpecId
        val tags = ArrayList<String>()
        // The same tags list goes to the query and then to the WorkerHolder builder, so anything
        // the query adds to it reaches the worker.
        val workSpec = processor.workDatabase.o(WorkSpecQuery(processor, tags, workSpecId)) as WorkSpecModel?
        if (workSpec == null) {
            val logger = AppLogger3.get()
            val reason = WorkProcessor.NO_REASON
            id.toString()
            processor.startWork(id)
            return@run
        }
        synchronized(processor.lock) {
            // JVM monitors are reentrant, so taking processor.lock again inside the outer block
            // does not block.
            val running: Int = synchronized(processor.lock) {
                if (processor.getWorkerWrapper(workSpecId) != null) 1 else 0
            }
            if (running != 0) {
                val set = processor.pendingWorkIds.get(workSpecId) as MutableSet<WorkSpecInfo>
                // Every pending set starts with one entry and only gains entries of the same
                // generation, so checking the first entry is enough. Example: the running worker
                // has generation 2; a request with generation 2 joins the set, while generation 3
                // goes to startWork.
                if (set.iterator().next().id.generation == id.generation) {
                    set.add(specInfo)
                    val logger = AppLogger3.get()
                    val reason = WorkProcessor.NO_REASON
                    id.toString()
                } else {
                    processor.startWork(id)
                }
                return@run
            }
            // The request refers to a different generation of the spec than the one stored, so it
            // is not run.
            if (workSpec.generation != id.generation) {
                processor.startWork(id)
                return@run
            }
            val builder = WorkerHolder.Builder(
                processor.context,
                processor.configuration,
                processor.taskExecutor,
                processor,
                processor.workDatabase,
                workSpec,
                tags
            )
            if (extras != null) {
                builder.runtimeExtras = extras
            }
            val workerHolder = WorkerHolder(builder)
            // The worker block runs on the task executor's dispatcher, combined with the extra
            // coroutine context element.
            val future: WorkFuture = FutureLauncher.launch(
                (workerHolder.taskExecutor as WorkTaskExecutor).taskDispatcher.plus(kotlinx.coroutines.c.a()),
                WorkerRunBlock(workerHolder, null)
            )
            // Case 19 runs when the future finishes and does the cleanup and listener calls for
            // this holder.
            val listener = CaseRunnable(processor, future, workerHolder, 19)
            val executor = (processor.taskExecutor as WorkTaskExecutor).mainExecutor
            // The listener is added before the holder is registered below, but both steps happen
            // under the lock, and case 19 takes that lock too.
            future.delegate.addListener(listener, executor)
            processor.enqueuedWorks.put(workSpecId, workerHolder)
            val set = HashSet<WorkSpecInfo>()
            set.add(specInfo)
            // A fresh set holding only this request replaces any earlier set for the id.
            processor.pendingWorkIds.put(workSpecId, set)
        }
        val logger = AppLogger3.get()
        val reason = WorkProcessor.NO_REASON
        id.toString()
        return@run

    }

    override fun run() {
        // Each branch reads its own argument types from the three slots; any caseId not listed
        // falls to the else branch.
        when (caseId) {
            0 -> {
                val holder = first as ActionModeHolder
                val marker = second as OpaqueMarker
                val channel = third as ActionModeHolder.SignalChannel
                // The type argument 1 is ActionMode.TYPE_FLOATING; the mode is kept on the holder
                // so it can be reached later.
                val mode: ActionMode? = holder.view.startActionMode(ActionModeCallback(marker), 1)
                holder.actionMode = mode
                // The view refused to start a mode, so the channel is closed.
                if (mode == null) {
                    channel.close()
                }
            }
            1 -> {
                val holder = first as ScriptHolder
                val script = second as String
                // A null handler becomes a null ValueCallback, so the script's result is dropped.
                val resultHandler = third as Function1<String?, Any?>?
                holder.webView.evaluateJavascript(
                    script,
                    if (resultHandler != null) ValueCallback<String> { value -> resultHandler(value) } else null
                )
            }
            2 -> {
                val appBar = first as AppBarLayout
                val scrollView = second as View
                val elevation = third as Int?
                val context: Context = scrollView.context
                // Elevation is derived from the scroll view's current scrollY; the elevation in
                // third may be null.
                ScrollUtils.applyScrollElevation(appBar, context, scrollView.scrollY, elevation)
            }
            3 -> {
                val database = first as WorkDatabase
                val name = second as String
                val workManager = third as androidx.work.impl.a
                val workSpecDao = database.x() as WorkDaoImpl
                // Runs the name query against the DAO's database; each returned id is then
                // cancelled together with its dependents.
                val list: List<String> = androidx.room.util.a.b(
                    workSpecDao.database, true, false, NameQuery(name, 14)
                ) as List<String>
                for (s in list) {
                    AnimatableFactory.cancelWorkWithDependents(workManager, s)
                }
            }
            4 -> {
                val holder = first as PersonalizationHolder
                val key = second as String
                val config = third as AssignmentConfig
                val pattern: Pattern = ConfigValueParser.VALUE_PATTERN
                val personalization = holder.personalization
                val provider = personalization.analyticsProvider.get() as AnalyticsProvider?
                if (provider != null) {
                    val metadata: JSONObject = config.personalizationMetadata
                    if (metadata.length() >= 1) {
                        val configs: JSONObject = config.configs
                        if (configs.length() >= 1) {
                            val obj: JSONObject? = metadata.optJSONObject(key)
                            if (obj != null) {
                                val s = obj.optString("choiceId")
                                if (!s.isEmpty()) {
                                    val loggedChoices = personalization.loggedChoices
                                    // The check and the put share the lock, so a choice is logged
                                    // once per key. Example: key k already logged c1; a second c1
                                    // returns, while c2 replaces it and is logged.
                                    synchronized(loggedChoices) {
                                        if (s != personalization.loggedChoices.get(key)) {
                                            personalization.loggedChoices.put(key, s)
                                        } else {
                                            return
                                        }
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("arm_key", key)
                                    bundle.putString("arm_value", configs.optString(key))
                                    bundle.putString("personalization_id", obj.optString("personalizationId"))
                                    // armIndex falls back to -1 when the metadata object lacks it.
                                    bundle.putInt("arm_index", obj.optInt("armIndex", -1))
                                    bundle.putString("group", obj.optString("group"))
                                    val logger = provider as AnalyticsLogger
                                    logger.logEvent("fp", "personalization_assignment", bundle)
                                    val choiceBundle = Bundle()
                                    choiceBundle.putString("_fpid", s)
                                    // A second event carries only the choice id.
                                    logger.logEvent("fp", "_fpc", choiceBundle)
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val webView = first as EvromexWebView
                val id = second as String
                val value = third as String

                // JSONObject.quote turns id into a JavaScript string literal, but value is
                // concatenated unchanged, so it must already be valid JavaScript expression text.
                webView.evaluateJavascript(
                    "window.evromex._resolveClipboard(" + JSONObject.quote(id) + ", " + value + ")",
                    null
                )
            }
            6 -> {
                val source = first as ErrorSource
                val exception = second as Exception
                val map = emptyMap<String, String>()
                val controller = source.controller
                // Thread and time are taken when this runnable runs, not when the exception was
                // thrown.
                val thread: Thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.handler
                // Nothing is recorded while the handler is already handling an exception.
                if (handler == null || !handler.isHandlingException.get()) {
                    // Milliseconds become whole seconds: 12345 ms gives 12.
                    val timestamp = currentTimeMillis / 1000L
                    val sessionId: String? = controller.currentSessionId()
                    // Without a current session no event is written.
                    if (sessionId == null) {
                        CrashLog.instance.canLog(5)
                    } else {
                        val report = CrashReport(sessionId, timestamp, map)
                        val writer = controller.sessionWriter
                        CrashLog.instance.canLog(2)
                        writer.writeEvent(exception, thread, "error", report, false)
                    }
                }
            }
            7 -> {
                val holder = first as KeyedLruList
                val callback = second as Callback5
                val response = third as AuthResponseModel

                val call = holder.call as HttpCall
                // Cancellation is checked at delivery time, so a response that arrives after
                // cancel is reported as an IOException("Canceled").
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            8 -> {
                val holder = first as KeyedLruList
                val callback = second as Callback5
                val error = third as Throwable

                callback.onFailure(holder.call as HttpCall?, error)
            }
            9 -> {
                val container = first as ViewGroup
                val view = second as View
                val holder = third as TransitionAnimator.ViewTransitionHolder

                // Ends the transition the container kept the view for, then completes the holder's
                // effect.
                container.endViewTransition(view)
                holder.effectInfo.controller.completeEffect(holder)
            }
            10 -> {
                val record = first as DownloadRecord
                val listener = second as DownloadListener
                val exception = third as Exception

                listener.onError(record.id, record.source, exception)
            }
            11 -> {
                val task = first as EmojiInitTask
                val listener = second as LoadListener
                val executor = third as ThreadPoolExecutor
                // Any failure, including the missing font provider, goes to onFailed and shuts the
                // executor down, since no load will use it.
                try {
                    val fontConfig =
                        CoroutineLauncher.createFontConfig(task.context)
                            ?: throw RuntimeException(
                                "EmojiCompat font provider not available on this device.",
                            )
                    val loader = fontConfig.loader as EmojiFontLoader
                    // The executor is set under the loader's lock before load starts, so the load
                    // sees it.
                    synchronized(loader.lock) { loader.executor = executor }
                    fontConfig.loader.load(FontCallback(listener, executor))
                } catch (throwable: Throwable) {
                    listener.onFailed(throwable)
                    executor.shutdown()
                }
            }
            12 -> {
                val service = first as EnhancedIntentService
                val intent = second as Intent
                val completion = third as CompletionHandle
                val serviceState = EnhancedIntentService.z
                try {
                    service.c(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            13 -> {
                val cancelled = first as AtomicBoolean
                val callback = second as ResultCallback
                val task = third as TaskInvoker
                // The flag is checked only once, so cancelling after this point does not stop the
                // task; the task's result is not used, and onSuccess gets null.
                if (!cancelled.get()) {
                    try {
                        task.invoke()
                        callback.onSuccess(null)
                    } catch (throwable2: Throwable) {
                        callback.onError(throwable2)
                    }
                }
            }
            14 -> {
                val queue = first as androidx.media3.exoplayer.f
                val builder = second as ListBuilder
                val readingPeriod = third as MediaPeriodKey
                val sink = queue.c
                val periods = builder.build() as ImmutableMediaItemList
                val collector = sink as PlaybackAnalyticsCollector
                val tracker = collector.periodQueueTracker
                val player = collector.player
                // The tracker's queue is replaced by a copy of the built list; with an empty list
                // the playing and reading periods keep their previous values.
                tracker.mediaPeriodQueue = ImmutableLists.copyOf(periods)
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods.get(0) as MediaPeriodKey
                    tracker.readingPeriod = readingPeriod
                }
                // The current period is computed only when none is set, from the player, the new
                // queue and the playing period.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PlaybackAnalyticsCollector.PeriodQueueTracker.findCurrentPeriod(
                        player, tracker.mediaPeriodQueue, tracker.playingPeriod, tracker.period
                    )
                }
                tracker.updateTimelines((player as androidx.media3.exoplayer.b).G())
            }
            15 -> {
                val eventListener = first as androidx.media3.exoplayer.g.a
                val w = second as Pair<*, *>
                val exception = third as Exception

                val sink = eventListener.`this$0`.h
                // The pair holds an int first and a period key second, both passed on with the
                // exception.
                val intValue = w.first as Int
                val periodKey = w.second as MediaPeriodKey
                (sink as PlaybackAnalyticsCollector).onSessionError(intValue, periodKey, exception)
            }
            16 -> {
                val editText = first as EditText
                val fragment = second as MyRecipeSearchFragment
                val listener = third as TransitionListener
                AppHelpers2.focusAndShowKeyboard(editText)
                // The listener removes itself after showing the keyboard, so this runs once per
                // enter transition.
                fragment.requireHostActivity().window.enterTransition.removeListener(listener)
            }
            17 -> {
                val writer = first as PrefsWriter
                val key = second as String
                val value = third as String
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                writer.prefs.edit().putString(key, value).apply()
            }
            18 -> {
                // All three arguments are passed through as nullable.
                SurfaceHelper.attach(
                    first as SurfaceHelper?,
                    second as SurfaceView?,
                    third as DispatchRunnable?
                )
            }
            19 -> {
                val processor = first as WorkProcessor
                val future = second as WorkFuture
                val workerHolder = third as WorkerHolder

                val reason = WorkProcessor.NO_REASON
                // Stays true if get() is interrupted or the work failed; because this runs as a
                // listener on a finished future, get() returns without waiting.
                var needsReschedule = true
                try {
                    needsReschedule = future.delegate.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                synchronized(processor.lock) {
                    val id = WorkSpecIds.generationalIdOf(workerHolder.workSpec)
                    val workSpecId = id.workSpecId
                    // Removes the work only if this holder is still the one registered, so a newer
                    // holder for the same id is left in place.
                    if (processor.getWorkerWrapper(workSpecId) == workerHolder) {
                        processor.stopAndRemoveWork(workSpecId)
                    }
                    val logger = AppLogger3.get()
                    val reason1 = WorkProcessor.NO_REASON
                    // Every execution listener is told the id and the reschedule flag while the
                    // lock is held.
                    for (listener in (processor.executionListeners as ArrayList<ConstraintsCallback>)) {
                        listener.onExecuted(id, needsReschedule)
                    }
                }
            }
            20 -> {
                val store = first as SharedPrefsStore
                val key = second as String
                val value = third as String
                // Same write as case 17, against a different store.
                store.prefs.edit().putString(key, value).apply()
            }
            21 -> {
                enqueueWork()
            }
            else -> {
                // Any other caseId treats third as a function and passes its result to onSuccess;
                // a throw goes to onError, and nothing runs once the flag is set.
                val cancelled = first as AtomicBoolean
                val callback = second as ResultCallback
                val task = third as () -> Any?
                if (!cancelled.get()) {
                    try {
                        callback.onSuccess(task.invoke())
                    } catch (throwable: Throwable) {
                        callback.onError(throwable)
                    }
                }
            }
        }
    }
}
