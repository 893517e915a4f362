package a_plugin

import kotlin.jvm.internal.Ref
import androidx.lifecycle.Lifecycle

/**
 * Stores the result of [effect] on the event with ordinal 1 and, on the event with ordinal 4,
 * stops or disposes the stored result and clears it.
 */
class LifecycleEffectObserver(
    val coroutineScope: LifecycleEffectScope,
    val effectResult: Ref.ObjectRef<Any?>,
    val effect: Function1<LifecycleEffectScope, Any?>,
) : LifecycleMvpSdkObserver {
    override fun onStateChanged(eventSource: LifecycleSource, event: Lifecycle.Event) {
        when (event.ordinal) {
            1 -> {
                effectResult.element = effect.invoke(coroutineScope)
            }

            4 -> {
                // The stored result must be a StopOrDisposeHandle or null. Clearing it means a
                // repeated event 4 finds null and does nothing.
                val element = effectResult.element as StopOrDisposeHandle?
                element?.runStopOrDisposeEffect()
                effectResult.element = null
            }

            else -> {}
        }
    }
}
