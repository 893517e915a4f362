/*
 * Visits KeyEventTriggerNode values, stopping traversal at the first active node and clearing the
 * shared found flag there.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class CancelOnMatchVisitor(val found: Ref.BooleanRef) : Function1<Any?, Any> {
  override fun invoke(t: Any?): Any {
    t as KeyEventTriggerNode
    if (t.active) {
      found.element = false
      return TraversalAction.CancelTraversal
    }
    return TraversalAction.ContinueTraversal
  }
}
