/*
 * Modifier element that creates a node holding a global-position callback, and on update puts its
 * callback into the existing node. Equality uses the identity of the callback, so two distinct
 * lambdas never compare equal.
 */
package a_plugin

internal class OnGloballyPositionedElement(
  @JvmField val onGloballyPositioned: (LayoutCoordinates) -> Unit
) : ModifierElement<OnGloballyPositionedNode>() {
  override fun create(): OnGloballyPositionedNode = OnGloballyPositionedNode(onGloballyPositioned)

  override fun update(node: OnGloballyPositionedNode) {
      node.callback = onGloballyPositioned
    }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      val otherCallback = (other as? OnGloballyPositionedElement)?.onGloballyPositioned ?: return false
      return onGloballyPositioned === otherCallback
    }

  override fun hashCode(): Int = onGloballyPositioned.hashCode()
}
