/*
 * A Compose modifier element that creates a HandwritingSlopNode holding a callback. When the
 * element changes, update hands the new callback to the existing node instead of building another
 * node.
 */
package a_plugin

import androidx.compose.ui.node.ModifierNodeElement

private class HandwritingSlopElement(val onHandwritingSlopExceeded: () -> Unit) :
  ModifierNodeElement<HandwritingSlopNode>() {

  override fun create(): HandwritingSlopNode {
    return HandwritingSlopNode(onHandwritingSlopExceeded)
  }

  override fun update(node: HandwritingSlopNode) {
    node.onSlopExceeded = onHandwritingSlopExceeded
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HandwritingSlopElement) return false
    // Lambdas are compared by reference, so a freshly created lambda makes elements unequal even
    // if it behaves the same.
    return onHandwritingSlopExceeded === other.onHandwritingSlopExceeded
  }

  override fun hashCode(): Int {
    return onHandwritingSlopExceeded.hashCode()
  }
}
