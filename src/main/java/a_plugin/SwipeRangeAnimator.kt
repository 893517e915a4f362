package a_plugin

import kotlin.math.abs

/**
 * Tracks the anchors on both sides of the current offset and moves the value to the next anchor
 * once the offset has passed half of the distance between them.
 */
internal class SwipeRangeAnimator(val state: SwipeState) : ValueHolder2 {
  var range: Float = Float.NaN
  var startValue: Any? = null
  var endValue: Any? = null

  /**
   * Stores the new offsets, then updates the anchors around the offset and the range between them.
   */
  fun updateRange(newValue: Float, newMaxBound: Float) {
    val currentState = state.valueState
    val offsetState = state.anim
    val offsetValue = offsetState.getFloat()
    // The previous offset is read before being overwritten, so the direction can be worked out
    // below.
    offsetState.setFloat(newValue)
    state.anim2.setFloat(newMaxBound)
    if (offsetValue.isNaN()) {
      // no previous offset to compare with
      return
    }

    // An unchanged offset counts as forward.
    val forward = newValue >= offsetValue
    val anchors = state.anchors() as SwipeAnchors
    val currentOffset = anchors.positionOf(currentState.value)
    // Sitting exactly on the current anchor: look one unit past it, in the direction of travel,
    // for the neighbour.
    if (offsetState.getFloat() == currentOffset) {
      val bias = if (forward) 1f else -1f
      val value = (state.anchors() as SwipeAnchors).closestAnchor(offsetState.getFloat() + bias, forward) ?: currentState.value
      if (forward) {
        startValue = currentState.value
        endValue = value
      } else {
        startValue = value
        endValue = currentState.value
      }
    } else {
      // Between anchors: the nearest anchor on each side bounds the range; a missing side falls
      // back to the current value.
      val start = (state.anchors() as SwipeAnchors).closestAnchor(offsetState.getFloat(), false) ?: currentState.value
      val end = (state.anchors() as SwipeAnchors).closestAnchor(offsetState.getFloat(), true) ?: currentState.value
      startValue = start
      endValue = end
    }

    // distance between the two surrounding anchors
    val startOffset = (state.anchors() as SwipeAnchors).positionOf(startValue!!)
    val endOffset = (state.anchors() as SwipeAnchors).positionOf(endValue!!)
    range = abs(startOffset - endOffset)

    // once the offset is half the range away from the current anchor, move to the anchor in the direction of travel
    val updatedOffset = offsetState.getFloat()
    val targetOffset = (state.anchors() as SwipeAnchors).positionOf(currentState.value)
    val isAtTarget = abs(updatedOffset - targetOffset)
    // Example: anchors at 0 and 100 give a range of 100, so the value switches once the offset is
    // 50 or more away, if confirmValueChange agrees.
    if (isAtTarget >= range / 2f) {
      val anchor = (if (forward) endValue else startValue) ?: currentState.value
      if (state.confirmValueChange.invoke(anchor)) currentState.value = anchor
    }
  }
}
