/*
 * Runs per-kind work when a view attaches or detaches, casting target to the type each kind
 * expects, so a kind paired with the wrong target fails with a ClassCastException. Kind 0
 * registers and unregisters a holder's component callbacks on the application context, kind 3 adds
 * and removes a touch exploration listener, kinds 1 and 4 drop a global layout listener, kind 5
 * calls d on a compose view, and any unlisted kind cancels a job.
 */
package a_plugin

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.view.ancestors
import com.google.android.material.search.SearchBar
import com.garrorio.evromex.R

class ViewAttachListener2(
    private val target: Any,
    private val kind: Int
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                val holder = target as ComponentCallbacksHolder
                val context = view.context
                // The registered flag means that a second attach without a detach registers
                // nothing more, and the detach branch checks the same flag before unregistering.
                if (!holder.registered) {
                    context.applicationContext.registerComponentCallbacks(holder.callbacks)
                    holder.registered = true
                }
            }
            2 -> {
                val compatView = target as View
                // Removing itself first makes this run on the first attach only, which is why the
                // detach branch for kind 2 is empty.
                compatView.removeOnAttachStateChangeListener(this)
                krd.c(compatView)
            }
            3 -> {
                // Kinds 0 and 3 never remove this listener, so every attach and detach cycle
                // repeats their work.
                val bar = target as SearchBar
                bar.O0.addTouchExplorationStateChangeListener(
                    TouchExplorationListener(bar.P0)
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {
                val holder = target as ComponentCallbacksHolder
                val context = view.context
                if (holder.registered) {
                    context.applicationContext.unregisterComponentCallbacks(holder.callbacks)
                    holder.registered = false
                }
            }
            1 -> {
                val holder = target as ViewTreeObserverHolder
                val observer = holder.treeObserver
                if (observer != null) {
                    // A dead observer can no longer remove listeners, so use the view's current one
                    if (!observer.isAlive) {
                        holder.treeObserver = view.viewTreeObserver
                    }
                    holder.treeObserver?.removeGlobalOnLayoutListener(holder.layoutListener)
                }
                // Removing the listener here makes kinds 1 and 4 one-shot, and a later reattach
                // does not reinstall the layout listener.
                view.removeOnAttachStateChangeListener(this)
            }
            2 -> {}
            3 -> {
                val bar = target as SearchBar
                bar.O0.removeTouchExplorationStateChangeListener(
                    TouchExplorationListener(bar.P0)
                )
            }
            4 -> {
                val holder = target as LayoutListenerHolder
                val observer = holder.treeObserver
                if (observer != null) {
                    if (!observer.isAlive) {
                        holder.treeObserver = view.viewTreeObserver
                    }
                    holder.treeObserver?.removeGlobalOnLayoutListener(holder.layoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            5 -> {
                val held = target as AbstractComposeView
                // Dispose only when no ancestor view is marked as a pooling container
                var withinPoolingContainer = false
                for (parent in held.ancestors) {
                    if (parent !is View) continue
                    // The walk stops at the first View whose is_pooling_container_tag is true, and
                    // a missing or non-Boolean tag counts as false.
                    val isPooling = parent.getTag(R.id.is_pooling_container_tag) as? Boolean ?: false
                    if (isPooling) {
                        withinPoolingContainer = true
                        break
                    }
                }
                // Kind 5 stays registered, so this check runs again on every later detach.
                if (!withinPoolingContainer) held.d()
            }
            else -> {
                // The listener removes itself before cancel is called with null, so the job is
                // cancelled on the first detach only.
                view.removeOnAttachStateChangeListener(this)
                (target as CancellableJob).cancel(null)
            }
        }
    }

    private fun attachHandlerOne(view: View) {}
    private fun attachHandlerTwo(view: View) {}
    private fun attachHandlerThree(view: View) {}
    private fun attachHandlerFour(view: View) {}
    private fun attachHandlerFive(view: View) {}
}
