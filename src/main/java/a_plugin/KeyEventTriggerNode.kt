/*
 * Abstract pointer input node that becomes active when a matching change arrives with an Enter
 * event, and inactive on Exit, detach or reset. While active it hands a value to applyValue,
 * taking the currentValue of the last ancestor the traversal reports, else its own. On
 * deactivation the last reported ancestor reapplies its nearest value, or null is applied. Its
 * placement bounds are its insets in pixels, packed by PackedFieldCodec.
 */
package a_plugin

import androidx.compose.ui.Modifier

public abstract class KeyEventTriggerNode(
  private var currentValue: TriggerValue?,
  private var enabled: Boolean = false,
  private var insets: ContentInsets? = null,
) : Modifier.Node(),
  PointerInputModifierNode,
  ParentDataModifierNode,
  ResettableNode {

  /**
   * Set on Enter and cleared by deactivate, which does nothing while it is false.
   */
  private var active: Boolean = false

  public abstract fun applyValue(value: TriggerValue?)
  public abstract fun matchesEventType(type: Int): Boolean

  override fun onPointerEvent(
    pointerEvent: PointerEvent,
    pass: PointerEventPass,
    bounds: IntSize
  ) {
    if (pass == PointerEventPass.Main) {
      pointerEvent.changes.forEach { pointerInputChange ->
        if (matchesEventType(pointerInputChange.type)) {
          if (pointerEvent.type == PointerEventType.Enter) {
            active = true
            onActivated()
          } else if (pointerEvent.type == PointerEventType.Exit) {
            deactivate()
          }
          // This return leaves onPointerEvent, so only the first matching change of an event is
          // acted on.
          return
        }
      }
    }
  }

  override fun getPlacementBounds(): Long {
    val insets = insets
    return if (insets != null) {
      val density = requireLayoutNode().density
      val start = density.roundToPx(insets.start)
      val top = density.roundToPx(insets.top)
      val end = density.roundToPx(insets.end)
      val bottom = density.roundToPx(insets.bottom)
      PackedFieldCodec.packFields(start, top, insets.reverse, end, bottom)
    } else {
      // Without insets the default packed value is returned.
      PackedFieldCodec.DEFAULT
    }
  }

  public fun applyNearestValue() {
    var ancestor: KeyEventTriggerNode? = null
    WordBoundaryFinder.visitAncestors(this) {
      ancestor = it
    }
    applyValue(ancestor?.currentValue ?: currentValue)
  }

  public fun onActivated() {
    var traverseDescendants = true
    if (!enabled) {
      WordBoundaryFinder.visitDescendants(this) {
        // When disabled, any visited descendant stops this node from applying its value.
        traverseDescendants = false
        return@visitDescendants CancelOnMatchVisitor()
      }
    }
    if (traverseDescendants) applyNearestValue()
  }

  override fun onDetach() {
    deactivate()
    super.onDetach()
  }

  public fun deactivate() {
    if (active) {
      active = false
      // A detached node only clears the flag; no tree traversal is done.
      if (isAttached) {
        var parent: KeyEventTriggerNode? = null
        WordBoundaryFinder.visitAncestors(this) {
          parent = it
        }
        parent?.applyNearestValue() ?: applyValue(null)
      }
    }
  }

  public fun setEnabled(new: Boolean) {
    if (enabled != new) {
      this.enabled = new
      if (new) {
        // If enabled and active, apply the nearest value again.
        if (active) applyNearestValue()
      } else {
        // If disabled and active, let the descendant found by the traversal (or this node) apply its value.
        if (active) {
          var result: KeyEventTriggerNode? = null
          WordBoundaryFinder.visitDescendants(this) {
            result = it
          }
          (result ?: this).applyNearestValue()
        }
      }
    }
  }

  override fun onReset() {
    deactivate()
  }
}
