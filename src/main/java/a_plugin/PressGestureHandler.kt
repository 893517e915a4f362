/*
 * Signals the end of a press through a mutex. awaitPressEnd locks it and clears both flags, then
 * releasePress or cancelPress sets its flag and unlocks it. awaitPressResult waits for that unlock
 * unless a flag is already set, and reports whether the press was released. awaitPressEnd must run
 * first, or nothing holds the lock to wait on.
 */
package a_plugin

public class PressGestureHandler(
    public val densityProvider: LayoutDirectionHolder
) : PressReleaseScope, LayoutDirectionHolder by densityProvider {
    public var released: Boolean = false
    public var cancelled: Boolean = false
    public val pressSignal: CoroutineMutex = CoroutineMutex(false)

    /**
     * Waits for the press to end and throws a [GestureCanceledException] if the press was canceled.
     */
    public suspend fun awaitPressGesture() {
        if (!awaitPressResult()) {
            throw GestureCanceledException("The press gesture was canceled.")
        }
    }

    public fun cancelPress() {
        cancelled = true
        if (pressSignal.isLocked) pressSignal.unlock(null)
    }

    public fun releasePress() {
        released = true
        if (pressSignal.isLocked) pressSignal.unlock(null)
    }

    public suspend fun awaitPressEnd() {
        pressSignal.lock()
        released = false
        cancelled = false
    }

    public suspend fun awaitPressResult(): Boolean {
        if (!released && !cancelled) {
            // Locking waits until release or cancel unlocks; unlocking right away leaves the mutex
            // free again.
            pressSignal.lock()
            pressSignal.unlock(null)
        }

        return released
    }
}
