/*
 * Abstract base for a toggle that keeps an expanded flag in Compose state and a value that can be
 * set, animated or reset.
 */
package a_plugin

import androidx.compose.animation.core.f
import androidx.compose.runtime.mutableStateOf

sealed class AnimatedToggleState {
     val expanded = mutableStateOf(false)
     abstract val defaultValue: Any?
     abstract val value: Any?

    abstract fun setValue(newValue: Any?)
    abstract fun animateTo(easing: f)
    abstract fun reset()
}
