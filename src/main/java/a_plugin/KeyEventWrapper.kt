/*
 * Wraps a KeyEvent and delegates equality and hashing to it, so two wrappers match exactly when
 * their events are equal.
 */
package a_plugin

import android.view.KeyEvent

public class KeyEventWrapper(
    public val event: KeyEvent,
) {
    override fun equals(other: Any?): Boolean = other is KeyEventWrapper && event == other.event

    override fun hashCode(): Int = event.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$event)"
}
