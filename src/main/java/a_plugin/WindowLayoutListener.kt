/*
 * Receives platform WindowLayoutInfo updates, translates each one with the context through
 * WindowLayoutMapper, keeps the latest result and passes it to every registered listener. One lock
 * guards both the listener set and the cached value.
 */
package a_plugin

import android.content.Context

import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.reflection.Consumer2

import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

internal class WindowLayoutListener internal constructor(
    private val context: Context,
) : DisplayFeatureListener<WindowLayoutInfo>, Consumer2<WindowLayoutInfo> {
    /**
     * Insertion order decides notification order, and adding the same listener twice has no
     * effect.
     */
    private val listeners: MutableSet<DisplayFeatureListener<WindowLayoutInfo2>> = LinkedHashSet()
    private val lock = ReentrantLock()
    private var lastInfo: WindowLayoutInfo2? = null

    fun addListener(listener: DisplayFeatureListener<WindowLayoutInfo2>) {
        lock.withLock {
            // A new listener first gets the cached layout, if there is one, so it starts with the
            // current state; holding the lock means no update can arrive between that replay and
            // its registration.
            lastInfo?.let { listener.accept(it) }
            listeners += listener
        }
    }

    override fun accept(value: WindowLayoutInfo) {
        lock.withLock {
            val newInfo = WindowLayoutMapper.translate(
                context,
                value
            )
            lastInfo = newInfo
            // Listeners are called while the lock is still held, so each one sees updates one at a
            // time and in arrival order.
            listeners
                .forEach { it.accept(newInfo) }
        }
    }
}
