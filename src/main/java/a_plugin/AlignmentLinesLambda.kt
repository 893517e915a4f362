/*
 * Relays alignment lines from a placed child into the tracker given at construction. Children
 * whose placeOrder is Int.MAX_VALUE contribute nothing. A dirty child is laid out first. Its own
 * line map is then added against its inner coordinator. Finally the code follows the V link from
 * that coordinator, adding each coordinator's lines at their tracked positions, until it reaches
 * the tracker owner's inner coordinator.
 */
package a_plugin

class AlignmentLinesLambda(@JvmField val alignmentLines: AlignmentLineTracker) : Function1<AlignmentLineOwner, Unit> {
    override fun invoke(p1: AlignmentLineOwner) {
        if (p1.placeOrder() != Int.MAX_VALUE) {
            if (p1.alignmentLines.dirty) {
                // Relayout runs before lineMap is read, so the entries copied below reflect the
                // refreshed layout.
                p1.layoutChildren()
            }
            val iterator = p1.alignmentLines.lineMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                AlignmentLineTracker.addAlignmentLine(
                    alignmentLines, entry.key as AlignmentLineKey, (entry.value as Number).toInt(), p1.innerCoordinator()
                )
            }
            // The walk begins one link past the child's inner coordinator; the !! throws if any
            // link is null before the owner's coordinator is reached.
            var coordinator: androidx.compose.ui.node.i = p1.innerCoordinator().V!!
            while (coordinator != alignmentLines.owner.innerCoordinator()) {
                for (key in alignmentLines.alignmentLinesFor(coordinator).keys) {
                    val line = key as AlignmentLineKey
                    AlignmentLineTracker.addAlignmentLine(
                        alignmentLines, line, alignmentLines.positionFor(coordinator, line), coordinator
                    )
                }
                coordinator = coordinator.V!!
            }
        }
    }
}
