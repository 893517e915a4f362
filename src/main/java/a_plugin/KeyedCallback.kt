/*
 * One function object whose behaviour is chosen by kind and that reads or writes the shared ref
 * cell: kinds 0 and 1 store the value, kind 2 tests a key against a saved Bundle, kind 3 collects
 * prefetch states during a traversal, and any other kind passes ref and the value, cast to
 * JsonElement, to a.
 */
package a_plugin

import android.os.Bundle

import androidx.compose.ui.layout.v

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.a

public class KeyedCallback(
    val ref: Ref.ObjectRef<Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                ref.element = value as v
                return Unit
            }
            1 -> {
                ref.element = value as v
                return Unit
            }
            2 -> {
                val key = value as String
                val element = ref.element
                // True when there is no saved state or the saved state lacks the key.
                return if (element != null) {
                    // A non-null element that is not a Bundle makes this cast throw
                    // ClassCastException.
                    val source = (element as Bundle)
                    !SavedStateBundles.containsKey(key, source)
                } else {
                    true
                }
            }
            3 -> {
                val node = value as TraversableNode
                val prefetchState = (node as TraversablePrefetchStateNode).prefetchState
                // The list is created on the first visited node, so ref stays null until a node is
                // seen; later nodes append to the same list.
                var states = ref.element as MutableList<PrefetchState>?
                if (states != null) {
                    states.add(prefetchState)
                } else {
                    states = mutableListOf(prefetchState)
                }
                ref.element = states
                // Each collected node stops the walk into its own subtree, so nodes nested below
                // it are not collected.
                return TraversalAction.SkipSubtreeAndContinueTraversal
            }
            else -> return a(ref, value as JsonElement)
        }
    }
}
