/*
 * A modifier element that creates a FocusEventListenerNode holding the callback. On update, it
 * swaps the new callback into the existing node instead of building a new one.
 */
package a_plugin

import androidx.compose.ui.Modifier

private class FocusEventModifier(
    val onFocusEvent: (FocusStateEvent) -> Unit
) : NodeElementBase() {
  override fun create2(): Modifier.Node {
    return FocusEventListenerNode(onFocusEvent)
  }

  override fun update(node: Modifier.Node) {
    (node as FocusEventListenerNode).onFocusEvent = onFocusEvent
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is FocusEventModifier) {
      return false
    }
    // Callbacks are compared by reference, so a new lambda instance makes the element unequal and
    // triggers update, even if its code is the same.
    return onFocusEvent === other.onFocusEvent
  }

  override fun hashCode(): Int {
    return onFocusEvent.hashCode()
  }
}
