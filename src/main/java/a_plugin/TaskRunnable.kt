/*
 * Bundles many unrelated posted jobs into one Runnable. In run, kind picks a branch, which casts
 * target to the type it needs and performs one step on it. These steps include a Compose layout
 * and semantics check, a content-capture diff, releasing a receiver or registration, delivering a
 * player message, loading an emoji font, or submitting a frame. The two constructors differ only
 * in argument order. Kind 21 delegates to the emoji font helper, and any kind outside 0 to 28
 * falls to the frame renderer branch. A target whose type does not match its kind fails with
 * ClassCastException.
 */
package a_plugin

import android.os.Trace
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.media3.exoplayer.AudioBecomingNoisyManager
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.ui.DefaultTimeBar
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.foundation.presentation.ReadyStateHolder
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import java.io.ByteArrayInputStream
import java.util.Objects

/** Runs one of several posted tasks on [target], chosen by [kind]. */
public class TaskRunnable : Runnable {
    public val kind: Int
    public val target: Any?

    public constructor(kind: Int, ignored: Any?, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Same as the three-argument form, with target given first.
     */
    public constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fetches an emoji font, builds a typeface and metadata repository from it, and hands the
     * result to the loader's callback. Any failure, including a non-zero result code, goes to
     * onFailed instead, and cleanUp runs on both paths.
     */
    private fun loadEmojiTypeface() {
        val emojiFontLoader = target as EmojiFontLoader
        // Returns early when no callback is registered; the check is made under the same lock used
        // when the callback is read later.
        synchronized(emojiFontLoader.lock) {
            if (emojiFontLoader.callback == null) {
                return
            }
        }
        try {
            val font = emojiFontLoader.fetchFont()
            val resultCode = font.resultCode
            if (resultCode == 2) {
                synchronized(emojiFontLoader.lock) {
                }
            }
            // Any non-zero result code, including 2, becomes an exception that the catch below
            // sends to onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Both the typeface and the mapped font buffer are required; if either is null, the
            // exception is caught below and reported through onFailed.
            val emojiMetadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.create(emojiFontLoader.context, arrayOf(font), 0)
                val buffer = FontFileMapper.map(emojiFontLoader.context, font.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                // The two finally blocks close the nested trace sections in reverse order, which
                // keeps begin and end calls balanced even when reading the metadata throws.
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock before delivery; if it is null by then,
            // the loaded repository is dropped.
            synchronized(emojiFontLoader.lock) {
                val callback = emojiFontLoader.callback
                if (callback != null) {
                    callback.onLoaded(emojiMetadataRepo)
                }
            }
            emojiFontLoader.cleanUp()
        } catch (th: Throwable) {
            synchronized(emojiFontLoader.lock) {
                val callback = emojiFontLoader.callback
                if (callback != null) {
                    callback.onFailed(th)
                }
            }
            emojiFontLoader.cleanUp()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Measures and lays out the view before checking semantics. The checking flag is
                // cleared only after both steps finish, and it stays set if either step throws.
                val delegate = target as AndroidComposeViewAccessibilityDelegateCompat
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                delegate.checkingForSemanticsChanges = false
            }
            1 -> {
                val contentCaptureSession2 = target as ContentCaptureSession2
                // When capture is disabled nothing runs, and checkingForChanges keeps its current
                // value.
                val enabled = contentCaptureSession2.isEnabled()
                val androidComposeView = contentCaptureSession2.view
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        androidComposeView.measureAndLayout(true)
                        // previousNodeIds is scanned as an open-addressing set. Its metadata holds
                        // one control byte per slot, eight slots per Long, and its elements hold
                        // the ids at matching positions.
                        val previousNodeIds = contentCaptureSession2.previousNodeIds
                        val elements = previousNodeIds.elements
                        val metadata = previousNodeIds.metadata
                        // length is the index of the last metadata word scanned, so the final word
                        // is skipped; a negative length means there is nothing to scan.
                        val length = metadata.size - 2
                        if (length >= 0) {
                            var i3 = 0
                            while (true) {
                                var slots = metadata[i3]
                                // Only groups with at least one occupied slot are scanned.
                                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                    // Gives 8 slots for every group before the last and 7 for the
                                    // last one. With i3 = 0 and length = 2, (-2).inv() is 1 and
                                    // shifts to 0, giving 8. With i3 = 2, 0.inv() is -1 and shifts
                                    // to 1, giving 7.
                                    val i5 = 8 - ((i3 - length).inv() ushr 31)
                                    for (i6 in 0 until i5) {
                                        // A control byte below 128 marks an occupied slot. The low
                                        // byte is tested, then shifted off to reach the next slot.
                                        if ((slots and 0xffL) < 128L) {
                                            val id = elements[(i3 shl 3) + i6]
                                            // Any id seen before but absent from the current nodes
                                            // gets a VIEW_DISAPPEAR event, and trySend signals the
                                            // event channel without suspending.
                                            if (!contentCaptureSession2.currentNodes().contains(id)) {
                                                contentCaptureSession2.events.add(
                                                    ContentCaptureEvent(
                                                        id,
                                                        contentCaptureSession2.currentTimestamp,
                                                        ContentCaptureEventType.VIEW_DISAPPEAR,
                                                        null
                                                    )
                                                )
                                                contentCaptureSession2.eventSignal.trySend(Unit)
                                            }
                                        }
                                        slots = slots shr 8
                                    }
                                    // Only the last group is partial, so this ends the scan after
                                    // it.
                                    if (i5 != 8) {
                                        break
                                    }
                                }
                                if (i3 == length) {
                                    break
                                }
                                i3++
                            }
                        }
                        // Appear events follow the disappear events and compare the current root
                        // against previousRoot; the state updates below run before the flag is
                        // cleared.
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            contentCaptureSession2.sendAppearEvents(
                                androidComposeView.semanticsOwner.unmergedRootSemanticsNode,
                                contentCaptureSession2.previousRoot
                            )
                        } finally {
                            Trace.endSection()
                        }
                        contentCaptureSession2.updateCurrentNodes(contentCaptureSession2.currentNodes())
                        contentCaptureSession2.refreshSemanticsCopy()
                        contentCaptureSession2.checkingForChanges = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            2 -> {
                val actionMode = (target as RecipeActionModeHolder).actionMode
                if (actionMode != null) {
                    actionMode.finish()
                }
            }
            3 -> {
                // Under the lock, each run decrements the pending count once. Reaching exactly
                // zero calls finish, while going below zero stores an IllegalStateException as the
                // failure instead. A closed counter is left untouched, and the inner synchronized
                // re-enters the same monitor.
                val releaseCounter = target as ReleaseCounter
                synchronized(releaseCounter.lock) {
                    if (!releaseCounter.closed) {
                        val remaining = --releaseCounter.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val illegalStateException = IllegalStateException()
                                synchronized(releaseCounter.lock) {
                                    releaseCounter.failure = illegalStateException
                                }
                            } else {
                                releaseCounter.finish()
                            }
                        }
                    }
                }
            }
            4 -> {
                val audioBecomingNoisyManager = target as AudioBecomingNoisyManager
                // Android throws IllegalArgumentException when unregistering a receiver that is
                // not registered, so this branch expects the receiver to still be registered.
                audioBecomingNoisyManager.context.unregisterReceiver(audioBecomingNoisyManager.receiver)
            }
            5 -> (target as CarouselLayoutManager).refreshKeylineState()
            6 -> (target as ClearTextEndIconDelegate).animateIcon(true)
            7 -> {
                val executor = target as ComponentActivity.ReportFullyDrawnExecutorImpl
                // The pending runnable runs at most once because it is cleared after running; if
                // run throws, it stays set.
                val runnable = executor.currentRunnable
                if (runnable != null) {
                    runnable.run()
                    executor.currentRunnable = null
                }
            }
            8 -> Compositor.endCompositing(target as Compositor)
            9 -> (target as ReadyStateHolder).ready = true
            10 -> {
                val analytics = target as PlaybackAnalytics
                // Sends the event before releasing the listeners, so they still receive it.
                analytics.sendEvent(analytics.currentMediaPeriodEventTime(), 1028, ListenerEventAction(3))
                analytics.listeners.release()
            }
            11 -> {
                val idleMonitor = target as IdleMonitor
                // Acts only once idleTime reaches 300000. It then requests a refresh and resets
                // idleTime to 0, so 299999 does nothing.
                if (idleMonitor.idleTime >= 300000L) {
                    (idleMonitor.owner.state as PlayerState).refreshRequested = true
                    idleMonitor.idleTime = 0L
                }
            }
            12 -> {
                val registration = target as Registration
                // The released flag means a second run does nothing. The owner, if there is one,
                // is unregistered before the registration is removed from the registry's list.
                if (!registration.released) {
                    val owner = registration.owner
                    if (owner != null) {
                        owner.unregister(registration.key)
                    }
                    registration.registry.registrations.remove(registration)
                    registration.released = true
                }
            }
            13 -> (target as ResultSink).deliver(null)
            14 -> (target as DefaultTimeBar).stopScrubbing(false)
            15 -> (target as ScheduledUpdate).updater.perform()
            16 -> {
                val delegate = target as DropdownMenuEndIconDelegate
                val popupShowing = delegate.autoCompleteTextView.isPopupShowing
                // Mirrors whether the dropdown popup is showing into both the end icon's checked
                // state and the dirty flag.
                delegate.setEndIconChecked(popupShowing)
                delegate.dropdownPopupDirty = popupShowing
            }
            17 -> {
                val processor = target as EmissionProcessor
                val emitting = processor.emitting
                // compareAndSet lets only one run start emitting. After success, emitting stays
                // true; it is reset only when prepare or emit throws, and that error is logged
                // rather than rethrown.
                if (emitting.compareAndSet(false, true)) {
                    try {
                        processor.prepare()
                        processor.emit(processor.pending.get() as EmissionBatch)
                    } catch (th: Throwable) {
                        emitting.set(false)
                        Logger3.error(processor.TAG, "Received error during emission process: %s", th)
                    }
                }
            }
            18 -> {
                val player = target as ExoPlayerImpl
                val audioSessionIdState = player.audioSessionIdState
                // Generates a fresh audio session id from the system audio manager and stores it
                // in the player's state.
                audioSessionIdState.update(
                    TextComposables.audioManager(player.applicationContext).generateAudioSessionId()
                )
            }
            19 -> {
                val message = target as PendingPlayerMessage
                try {
                    synchronized(message) {
                    }
                    try {
                        // The message is marked processed even if its handler throws; a
                        // PlaybackFailure is logged and rethrown wrapped in a RuntimeException.
                        message.target.handleMessage(message.messageType, message.payload)
                    } finally {
                        message.markProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    LogHelper.error("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            // Delivers a layout info with an empty list of display features.
            20 -> (target as LayoutInfoConsumer).accept(WindowLayoutInfo2(emptyList()))
            21 -> loadEmojiTypeface()
            22 -> {
                val fragment = target as HostFragment
                // Restores the saved view state, then clears it so a later run does not restore it
                // again.
                fragment.viewOwner.savedStateController.restore(fragment.savedViewState)
                fragment.savedViewState = null
            }
            23 -> {
                for (listener in (target as EmojiFontFactory).listeners) {
                    // Only checks that no listener is null; requireNonNull throws
                    // NullPointerException at the first null one.
                    Objects.requireNonNull(listener)
                }
            }
            // Rethrows the stored violation on whichever thread runs this task.
            24 -> throw target as PolicyViolation
            25 -> {
                val lock2 = target as Lock2
                synchronized(lock2.lock) {
                    // Clears the scheduled flag, then runs onIdle and releases only when no work
                    // is active and the lock is not closed, all while the lock is held.
                    lock2.scheduled = false
                    if (lock2.activeCount == 0 && !lock2.closed) {
                        lock2.onIdle.invoke()
                        lock2.release()
                    }
                }
            }
            26 -> {
                // The cast allows null, so a null target just skips cancellation.
                val scopeElement = target as ScopeElement?
                if (scopeElement != null) {
                    scopeElement.cancel(null)
                }
            }
            27 -> (target as LoginActivity).reportFullyDrawn()
            28 -> Streams.closeQuietly(target as ByteArrayInputStream)
            else -> {
                // When a sink is present, submits the source's current frame while holding the
                // surface semaphore. The release sits in finally, so a failed submit still frees
                // the permit. If acquire is interrupted, nothing is submitted and the thread's
                // interrupt flag is restored.
                val renderer = target as FrameSurfaceRenderer
                val semaphore = renderer.surfaceLock
                val sink = renderer.sink
                if (sink != null) {
                    try {
                        semaphore.acquire()
                        try {
                            sink.submit(renderer.source.current())
                        } finally {
                            semaphore.release()
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }
}
