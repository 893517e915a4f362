/*
 * Runs one of two zero-argument actions chosen by kind, reading its inputs from six untyped
 * holders. Kind 0 casts them and hands them to the onboarding back-click handler. Any other kind
 * writes the holders into a state holder.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.onBackClicked

class CallbackAction(
    val holder4: Any?, val holder5: Any?, val holder6: Any?, val holder7: Any?, val holder8: Any?, val holder9: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return onBackClicked(
                    holder4 as OnboardingMediator,
                    holder5 as ComposeState2,
                    holder6 as LiveStateFlow,
                    holder7 as Activity2,
                    holder8 as OverviewNavState,
                    holder9 as ScreenLifecycle
                )
            }
            else -> {
                val holder = holder4 as StateHolder
                val composeState2 = holder5 as StateSaver2
                val count = holder6 as StateValue
                val count2 = holder7 as String
                val count3 = holder9 as Array<*>
                var dirty = false
                // Value is compared by identity and tag by equality; either change marks the
                // holder dirty.
                if (holder.value !== count) {
                    holder.value = count
                    dirty = true
                }
                if (holder.tag != count2) {
                    holder.tag = count2
                    dirty = true
                }
                // Saver, extra and items are overwritten on every call, and they never mark the
                // holder dirty.
                holder.saver = composeState2
                holder.extra = holder8
                holder.items = count3
                val handle = holder.pendingJob
                // A pending job is released and the holder refreshed only when a job exists and
                // the value or tag changed; otherwise the job is kept.
                if (handle != null && dirty) {
                    (handle as ActivityBinding).release()
                    holder.pendingJob = null
                    holder.refresh()
                }
                return Unit
            }
        }
    }
}
