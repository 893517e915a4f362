/*
 * Answers a MoreContentQuery by passing the interval held in elementRef and the fixed index to
 * owner.hasMoreItemsBeyondBounds.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class ElementMatchPredicate(
    val owner: LazyLayoutBeyondBoundsModifier,
    val elementRef: Ref.ObjectRef<*>,
    val index: Int,
) : MoreContentQuery {
    override fun hasMoreContent(): Boolean {
        // The ref is read on each call, so a later change to its element is seen; a null element
        // is passed on as null.
        val elementRef = this.elementRef.element as LazyLayoutItemRange.Interval?
        return this.owner.hasMoreItemsBeyondBounds(elementRef, index)
    }
}
