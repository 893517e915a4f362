/*
 * Sorts layout nodes into three depth-sorted sets according to the ordinal of the invalidation
 * kind and whether the node's N field is set. isQueued and hasPending then read those sets back.
 * The third set receives every node for ordinals 0 and 1, but only nodes with N set for ordinals 2
 * and 3.
 */
package a_plugin;

import kotlin.NoWhenBranchMatchedException;

public final class LayoutNodeQueues {
    public final DepthSortedNodeSet firstQueue;
    public final DepthSortedNodeSet secondQueue;
    public final DepthSortedNodeSet thirdQueue;

    /**
     * All three sets are built with the same comparator choice.
     */
    public LayoutNodeQueues(boolean useDeterministicComparator) {
        this.firstQueue = new DepthSortedNodeSet(useDeterministicComparator);
        this.secondQueue = new DepthSortedNodeSet(useDeterministicComparator);
        this.thirdQueue = new DepthSortedNodeSet(useDeterministicComparator);
    }

    public final void enqueue(androidx.compose.ui.node.f node, InvalidationKind pass) {
        int ordinal = pass.ordinal();
        DepthSortedNodeSet first = this.firstQueue;
        DepthSortedNodeSet third = this.thirdQueue;
        // For example, ordinal 0 adds to the first and third sets, ordinal 1 to the second and
        // third, ordinal 2 with N null only to the first, and ordinal 3 with N null only to the
        // second.
        if (ordinal != 0) {
            DepthSortedNodeSet second = this.secondQueue;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Any ordinal above 3 throws, so a new kind needs its own branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                    if (node.N != null) {
                        third.add(node);
                        return;
                    } else {
                        second.add(node);
                        return;
                    }
                }
                if (node.N != null) {
                    third.add(node);
                    return;
                } else {
                    first.add(node);
                    return;
                }
            }
            second.add(node);
            third.add(node);
        } else {
            first.add(node);
            third.add(node);
        }
    }

    public final boolean isQueued(androidx.compose.ui.node.f node) {
        // True only when N is set and the node sits in the first or second set, so membership in
        // the third set alone does not count.
        boolean isNotQueued = node.N == null;
        boolean isQueuedInQueue = firstQueue.contains(node) || secondQueue.contains(node);
        boolean isQueuePass = (!isNotQueued && isQueuedInQueue);
        return isQueuePass;
    }

    public final boolean hasPending() {
        boolean firstEnqueued = firstQueue.set.isEmpty();
        boolean secondEnqueued = thirdQueue.set.isEmpty();
        boolean thirdEnqueued = secondQueue.set.isEmpty();
        // True if at least one of the three sets holds a node, and the order of the checks does
        // not change the result.
        boolean anEnqueued = !firstEnqueued || !secondEnqueued || !thirdEnqueued;
        return anEnqueued;
    }
}
