/*
 * Suspend action whose behaviour depends on mode, with scope, argument and receiver cast to a
 * different type in each mode. Modes 0 to 2 set a drag target on an anchored state and run an
 * anchored drag through a Compose helper. Mode 3 wipes stored tokens while holding the storage
 * mutex, and every other mode runs or defers an action behind an InputThrottle. The secondary
 * constructor sets only receiver, for mode 3, and a value of the wrong type fails with
 * ClassCastException.
 */
package a_plugin

class TokenCleanupLambda(
    val scope: Any?,
    val argument: Any?,
    val receiver: Any?,
    val mode: Int,
) {
    constructor(storage: TokenStorage) : this(null, null, storage, 3)

    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                val controller = scope as AnchoredSwipeState
                // The target is stored first. Then the state is wrapped in an observer and the
                // receiver, a four-argument drag block, in AnchoredDragLambda, and both go to the
                // helper.
                controller.dragTarget.value = argument
                val observer = AnchoredSwipeStateLambda(controller, 3)
                val composed = AnchoredDragLambda(receiver as Function4<*, *, *, *, *>, controller, null, 3)
                androidx.compose.material.e.a(observer, composed)
            }

            1 -> {
                val controller = scope as androidx.compose.material3.internal.c
                val startOffset = argument
                // Follows the same steps as mode 0 for the material3 state, storing the argument
                // in l before the drag.
                controller.l.value = startOffset
                val observer = SheetStateLambda(controller, 4)
                val composed = AnchoredDragLambda(receiver as Function4<*, *, *, *, *>, controller, null, 4)
                androidx.compose.material3.internal.b.e(observer, composed)
            }

            2 -> {
                val anchorOffset = argument
                val optionBar = scope as AnchoredDragState
                optionBar.dragTarget.value = anchorOffset
                val observer = AnchoredDragStateLambda(optionBar, 2)
                val composed = AnchoredDragLambda(receiver as Function4<*, *, *, *, *>, optionBar, null, 5)
                androidx.compose.foundation.gestures.b.b(observer, composed)
                // Settle on the target only when it is still accepted after the drag.
                if (optionBar.confirmValueChange.invoke(anchorOffset) as Boolean) {
                    // The position comes from the anchor map, and the offset tracker is updated
                    // with it and the current motion value before both values take the target. If
                    // the target is rejected, all four writes are skipped and only dragTarget
                    // holds it.
                    val position = (optionBar.anchors() as DraggableAnchorMap).positionOf(anchorOffset)
                    optionBar.offsetTracker.update(position, optionBar.motion.current())
                    optionBar.currentValue.value = anchorOffset
                    optionBar.settledValue.value = anchorOffset
                }
            }

            3 -> {
                val storage = receiver as TokenStorage
                val mutex = storage.mutex
                // The whole wipe runs under the mutex, and finally unlocks it even when first is
                // rethrown.
                mutex.lock()
                try {
                    // The next version is read before anything is written and is stored as the
                    // invalidation marker's string value.
                    val next = storage.nextVersion()
                    // Mark the tokens invalidated; if that fails the keys still have to be removed.
                    val first = runCatching {
                        (storage.secureStorage as SecureStorageImpl).putString("tokens_key_invalidated", next.toString())
                    }.exceptionOrNull()
                    // Once the marker is written, each key is removed in its own runCatching, so a
                    // failing key is ignored and the rest are still removed.
                    if (first == null) {
                        for (key in listOf(
                            "tokens_key_snapshot",
                            "tokens_key_access_token",
                            "tokens_key_refresh_token",
                            "tokens_key_expires_at",
                            "tokens_key_session_token",
                            "tokens_key_login_type",
                            "tokens_key_version"
                        )) {
                            runCatching { (storage.secureStorage as SecureStorageImpl).remove(key) }
                        }
                    } else {
                        // After a failed marker write, the removals run in one block, so the first
                        // failing key stops the keys after it. That error is added to the marker
                        // error as suppressed, and the marker error is rethrown. If every removal
                        // succeeds, the marker failure is dropped.
                        val second = runCatching {
                            val keys = listOf(
                                "tokens_key_snapshot",
                                "tokens_key_access_token",
                                "tokens_key_refresh_token",
                                "tokens_key_expires_at",
                                "tokens_key_session_token",
                                "tokens_key_login_type",
                                "tokens_key_version"
                            )
                            val secureStorage = storage.secureStorage
                            for (key in keys) {
                                (secureStorage as SecureStorageImpl).remove(key)
                            }
                        }.exceptionOrNull()
                        if (second != null) {
                            first.addSuppressed(second)
                            throw first
                        }
                    }
                } finally {
                    mutex.unlock(null)
                }
            }

            else -> {
                val owner = receiver as InputBlockMode
                val action = argument as SuspendAction
                val throttle = scope as InputThrottle
                try {
                    // An idle throttle runs the action at once. Otherwise the action is wrapped in
                    // TimedActionLambda and passed with 1500L to e.b.
                    if (throttle.isIdle) {
                        action()
                    } else {
                        kotlinx.coroutines.e.b(1500L, TimedActionLambda(action, null, 2))
                    }
                } finally {
                    // The throttle is released in finally, even when the action throws, except in
                    // PreventUserInput mode, which leaves it held.
                    if (owner != InputBlockMode.PreventUserInput) {
                        throttle.release()
                    }
                }
            }
        }
    }
}
