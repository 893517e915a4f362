/*
 * Runs one layout step for a MeasurePassDelegate. The placement step first gives every child the
 * MAX_VALUE order. Alignment owners are notified before and after placeChildren, which runs with
 * the alignment flag temporarily copied onto the listed coordinators. After placement, children
 * whose order changed are handled.
 */
package a_plugin

import androidx.compose.ui.node.LayoutNode
import kotlin.jvm.internal.Lambda

/**
 * Layout pass callbacks of a [MeasurePassDelegate]: mode 0 places the children,
 * any other mode measures through the outer coordinator.
 */
internal class LayoutPassLambda(
    val delegate: MeasurePassDelegate,
    val mode: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val layoutDelegate = delegate.layoutDelegate
                // Restarts the counter that placement draws new place orders from.
                layoutDelegate.nextChildPlaceOrder = 0
                val children = layoutDelegate.layoutNode.A()
                val content = children.content
                val size = children.size
                for (i in 0 until size) {
                    val child = (content[i] as LayoutNode).m0.measurePassDelegate
                    // The old order is saved for comparison after placement. MAX_VALUE serves as
                    // this pass's not-yet-placed marker.
                    child.previousPlaceOrder = child.placeOrder
                    child.placeOrder = Int.MAX_VALUE
                    child.placedByParent = false
                    if (child.usageByParent == ParentUsage.InLayoutBlock) {
                        child.usageByParent = ParentUsage.NotUsed
                    }
                }
                delegate.forEachAlignmentOwner(AlignmentCallbacks.BEFORE_PLACE)
                // The flag is set on each listed entry's inner coordinator only for the duration
                // of placeChildren, then cleared.
                if (delegate.innerCoordinator.isPlacingForAlignment) {
                    val list = layoutDelegate.layoutNode.p()
                    for (i in 0 until list.size) {
                        list[i].l0.innerCoordinator.isPlacingForAlignment = true
                    }
                }
                delegate.innerCoordinator.measureResult.placeChildren()
                if (delegate.innerCoordinator.isPlacingForAlignment) {
                    val list = layoutDelegate.layoutNode.p()
                    for (i in 0 until list.size) {
                        list[i].l0.innerCoordinator.isPlacingForAlignment = false
                    }
                }
                val layoutNode = layoutDelegate.layoutNode
                val placedChildren = layoutNode.A()
                val placedContent = placedChildren.content
                val placedSize = placedChildren.size
                for (i in 0 until placedSize) {
                    val child = placedContent[i] as LayoutNode
                    val childDelegate = child.m0
                    // When the result differs from the saved order, Q and E are called on the
                    // parent. A MAX_VALUE result marks the child as not placed, including its
                    // lookahead delegate when lookahead applies.
                    if (childDelegate.measurePassDelegate.previousPlaceOrder != child.x()) {
                        layoutNode.Q()
                        layoutNode.E()
                        if (child.x() == Int.MAX_VALUE) {
                            if (childDelegate.lookaheadEnabled || isInLookaheadScope(child)) {
                                // The !! requires a lookahead delegate whenever lookahead is
                                // enabled or the child lies in a lookahead scope.
                                val lookahead = childDelegate.lookaheadPassDelegate!!
                                lookahead.setPlaced(false)
                            }
                            childDelegate.measurePassDelegate.markNotPlaced()
                        }
                    }
                }
                delegate.forEachAlignmentOwner(AlignmentCallbacks.AFTER_PLACE)
            }
            else -> {
                // Reuses lastConstraints, so this repeats the most recent measurement of the outer
                // coordinator.
                delegate.layoutDelegate.outerCoordinator.measure(delegate.lastConstraints)
            }
        }
    }
}
