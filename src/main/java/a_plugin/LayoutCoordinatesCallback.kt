/*
 * Records the tab at index in positions as a TabPosition and replaces any earlier entry; every
 * kind takes this one branch.
 */
package a_plugin

import androidx.compose.runtime.snapshots.SnapshotStateMap

class LayoutCoordinatesCallback(
    val positions: SnapshotStateMap<Int, TabPosition>,
    val index: Int,
    val kind: Int,
) : Function1<NodeCoordinates, Unit> {
    override fun invoke(coords: NodeCoordinates) {
        when (kind) {
            else -> {
                // Both values come from the high 32 bits of packed longs: a float's bits for the
                // position and an Int for the size.
                val position = CoordinateUtils.positionInRoot(coords)
                val tabPosition = TabPosition(
                    Float.fromBits((position shr 32).toInt()),
                    (coords.packedSize() shr 32).toInt(),
                )
                positions.put(index, tabPosition)
            }
        }
    }
}
