/*
 * Tracks one layout node's measure and layout flags, and keeps counts of pending layout and
 * lookahead work that roll up the tree. Each pair of boolean setters counts the node once while
 * either flag of its pair is on. The count setters pass a zero/non-zero change on to the parent's
 * state through node.w()?.m0. A parent's count is therefore its own flag contribution plus the
 * number of children whose count is non-zero. updateLayoutState sets flags from the current phase,
 * remeasureLookahead runs the lookahead measure under read observation, and applyPendingChanges
 * refreshes cached delegate values and asks the parent for more work.
 */
package a_plugin

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator

/**
 * Implementation of layout passes for Layout Nodes.
 */
class LayoutPassState(
    @JvmField val node: LayoutNode
) {
    @JvmField
    var isMeasurePending = false
    @JvmField
    var isLookaheadPending = false
    @JvmField
    var layoutState: LayoutState = LayoutState.Idle

    /**
     * Read through node.l0.d on every access, so it follows the node's current coordinator rather
     * than a stored reference.
     */
    val layoutNodeDelegate: NodeCoordinator
        get() = node.l0.d

    /**
     * Both checks run in turn, so a LookaheadLayingOut phase sets a flag in the layout pair and
     * one in the lookahead pair; other phases change nothing, and no flag is ever cleared here.
     */
    fun updateLayoutState() {
        val layoutState = node.m0.layoutState
        if (layoutState == LayoutState.LayingOut || layoutState == LayoutState.LookaheadLayingOut) {
            // A directly measured node is marked layout-pending and any other is marked laying
            // out; either way it counts once toward pendingLayoutCount.
            if (measurePassDelegate.isMeasuredDirectly) {
                setLayoutPending(true)
            } else {
                setLayingOut(true)
            }
        }
        if (layoutState == LayoutState.LookaheadLayingOut) {
            // A null lookahead delegate counts as not remeasuring and so falls through to
            // setLookaheadPending.
            val isLookaheadRemeasure = lookaheadDelegate?.isLookaheadRemeasure == true
            if (isLookaheadRemeasure) {
                setLookaheadLayingOut(true)
            } else {
                setLookaheadPending(true)
            }
        }
    }

    /**
     * Does nothing when there is no lookahead delegate; the delegate's state shows
     * LookaheadMeasuring while the measure block runs and is set back to Idle afterwards.
     */
    fun remeasureLookahead(constraints: Long) {
        val lookahead = lookaheadDelegate
        if (lookahead != null) {
            val passState = lookahead.passState
            passState.layoutState = LayoutState.LookaheadMeasuring
            val passDelegate = passState.measurePassDelegate
            val passNode = passState.node
            passState.isLookaheadMeasurePending = false
            // Stored before the block runs, so the measure block sees the new constraints.
            lookahead.lookaheadConstraints = constraints
            val snapshotObserver = NodeOwners.requireOwner(passNode).snapshotObserver
            val block = lookahead.measureBlock
            val callback = snapshotObserver.lookaheadMeasureCallback
            // Reads made inside the measure block are recorded against passNode with the lookahead
            // measure callback, so later changes to those values can trigger that callback.
            snapshotObserver.observer.observeReads(passNode, callback, block)
            passState.isLookaheadLayoutPending = true
            passState.lookaheadMeasured = true
            // An outermost lookahead root also requests remeasure and relayout on the main measure
            // delegate; any other node only requests a lookahead relayout.
            if (BuildersKt2.isOutermostLookaheadRoot(passNode)) {
                passDelegate.remeasureRequested = true
                passDelegate.relayoutRequested = true
            } else {
                passDelegate.lookaheadRelayoutRequested = true
            }
            passState.layoutState = LayoutState.Idle
        }
    }

    fun setPendingLayoutCount(value: Int) {
        // A change between zero and non-zero is propagated to the parent's count
        val wasZero = pendingLayoutCount == 0
        pendingLayoutCount = value
        val isZero = pendingLayoutCount == 0
        if (wasZero != isZero) {
            // E.g. a child going from 0 to 1 lifts its parent from 0 to 1, which lifts the
            // grandparent in turn, while a later 1 to 2 stops at the child; recursion also ends at
            // a node whose w() is null.
            val parentLpr = node.w()?.m0 ?: return
            if (isZero) {
                parentLpr.setPendingLayoutCount(parentLpr.pendingLayoutCount - 1)
            } else {
                parentLpr.setPendingLayoutCount(parentLpr.pendingLayoutCount + 1)
            }
        }
    }

    fun setPendingLookaheadCount(value: Int) {
        // A change between zero and non-zero is propagated to the parent's count
        val wasZero = pendingLookaheadCount == 0
        pendingLookaheadCount = value
        val isZero = pendingLookaheadCount == 0
        if (wasZero != isZero) {
            // Recursion stops at the first ancestor whose count does not cross zero, or at a node
            // with no parent.
            val parentLpr = node.w()?.m0 ?: return
            if (isZero) {
                parentLpr.setPendingLookaheadCount(parentLpr.pendingLookaheadCount - 1)
            } else {
                parentLpr.setPendingLookaheadCount(parentLpr.pendingLookaheadCount + 1)
            }
        }
    }

    /**
     * The node counts once towards [pendingLayoutCount] while either [isLayingOut] or
     * [isLayoutPending] is set.
     */
    fun setLayingOut(value: Boolean) {
        // Repeating the current value is a no-op, so one transition never changes the count twice.
        if (isLayingOut != value) {
            isLayingOut = value
            // If isLayoutPending is already set, turning isLayingOut on or off leaves the count
            // alone, because the node is already counted once.
            if (value && !isLayoutPending) {
                setPendingLayoutCount(pendingLayoutCount + 1)
            } else if (!value && !isLayoutPending) {
                setPendingLayoutCount(pendingLayoutCount - 1)
            }
        }
    }

    @JvmField
    var isLayingOut = false
    @JvmField
    var isLayoutPending = false

    fun setLayoutPending(value: Boolean) {
        // Mirror of setLayingOut: the count moves only when isLayingOut is off, so the pair
        // together adds at most one.
        if (isLayoutPending != value) {
            isLayoutPending = value
            if (value && !isLayingOut) {
                setPendingLayoutCount(pendingLayoutCount + 1)
            } else if (!value && !isLayingOut) {
                setPendingLayoutCount(pendingLayoutCount - 1)
            }
        }
    }

    @JvmField
    var pendingLayoutCount = 0

    /**
     * The node counts once towards [pendingLookaheadCount] while either [isLookaheadMeasuring]
     * or [isLookaheadLayingOut] is set.
     */
    fun setLookaheadPending(value: Boolean) {
        // The flag changed here is isLookaheadMeasuring, paired with isLookaheadLayingOut so that
        // the two together add at most one to pendingLookaheadCount.
        if (isLookaheadMeasuring != value) {
            isLookaheadMeasuring = value
            if (value && !isLookaheadLayingOut) {
                setPendingLookaheadCount(pendingLookaheadCount + 1)
            } else if (!value && !isLookaheadLayingOut) {
                setPendingLookaheadCount(pendingLookaheadCount - 1)
            }
        }
    }

    fun setLookaheadLayingOut(value: Boolean) {
        // Mirror of setLookaheadPending; it counts only when isLookaheadMeasuring is off.
        if (isLookaheadLayingOut != value) {
            isLookaheadLayingOut = value
            if (value && !isLookaheadMeasuring) {
                setPendingLookaheadCount(pendingLookaheadCount + 1)
            } else if (!value && !isLookaheadMeasuring) {
                setPendingLookaheadCount(pendingLookaheadCount - 1)
            }
        }
    }

    @JvmField
    var pendingLookaheadCount = 0
    @JvmField
    var isLookaheadLayingOut = false
    @JvmField
    var isLookaheadMeasuring = false

    @JvmField
    var lookaheadDelegate: LookaheadPassDelegate? = null

    @JvmField
    var lookaheadMeasured = false
    @JvmField
    var isLookaheadLayoutPending = false
    @JvmField
    var isLookaheadMeasurePending = false
    @JvmField
    var measureCount = 0
    @JvmField
    var lookaheadMeasureCount = 0

    /**
     * Built during construction with a reference back to this state.
     */
    @JvmField
    val measurePassDelegate = MeasurePassDelegate(this)

    /**
     * Refreshes the cached values of the measure and lookahead delegates from their coordinators
     * and asks the parent to remeasure when a refresh was due.
     */
    fun applyPendingChanges() {
        val passDelegate = measurePassDelegate
        val passState = passDelegate.passState
        // A refresh needs isValid set and something to store, either an old cached value or a new
        // one from the coordinator. Clearing isValid first makes further calls do nothing until it
        // is set again.
        if ((passDelegate.cachedValue != null ||
                    passState.layoutNodeDelegate.a() != null) &&
            passDelegate.isValid
        ) {
            passDelegate.isValid = false
            passDelegate.cachedValue = passState.layoutNodeDelegate.a()
            // A node without a parent skips the parent request.
            node.w()?.let { LayoutNode.Z(it, false, 7) }
        }
        val lookaheadPassDelegate = lookaheadDelegate
        if (lookaheadPassDelegate != null) {
            val lookaheadPassState = lookaheadPassDelegate.passState
            // Returns early when there is neither old nor new alignment data; the !! calls throw
            // if O0() returns null.
            if (lookaheadPassDelegate.alignmentLines == null &&
                (lookaheadPassState.layoutNodeDelegate.O0()!!.layoutNode.a() == null)
            ) {
                return
            }
            // The refresh runs once per raised isAlignmentPending flag.
            if (lookaheadPassDelegate.isAlignmentPending) {
                lookaheadPassDelegate.isAlignmentPending = false
                lookaheadPassDelegate.alignmentLines =
                    lookaheadPassState.layoutNodeDelegate.O0()!!.layoutNode.a()
                // Outermost lookahead roots call Z on the parent, as the main pass does above;
                // other nodes call X instead.
                if (BuildersKt2.isOutermostLookaheadRoot(node)) {
                    node.w()?.let {
                        LayoutNode.Z(it, false, 7)
                    }
                } else {
                    node.w()?.let {
                        LayoutNode.X(it, false, 7)
                    }
                }
            }
        }
    }
}
