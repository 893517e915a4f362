/*
 * Holds one list and, by mode, either adds a lazy grid interval built over it, appends its strings
 * to a JSON array, places the placeables of its measured lines, or passes it with a string to
 * TextStreamsKt.a.
 */
package a_plugin

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlin.io.TextStreamsKt

/**
 * Several lambdas over one list, selected by [mode].
 */
class ItemsLambda(
    private val items :ArrayList<Any?>,
    private val mode :Int
) : Function1<Any?, Any?> {
    /**
     * p1 is cast to a type that depends on mode, so a wrong argument throws ClassCastException;
     * modes 0 to 2 return Unit and any other mode returns what TextStreamsKt.a gives.
     */
    override fun invoke(p1: Any?): Any? {
        return when(mode){
            0-> {
                val fj = p1 as StaggeredGridContent
                // Adds one interval with items.size as the first argument and with item and
                // content lambdas built over the same list.
                fj.intervals.add(items.size,
                    LazyGridItem(
                        null,
                        ItemLambda(listToMap = items),
                        null,
                        ComposableLambda2(
                            -334987442.toInt(),
                            true,
                            ItemContentLambda(listToMap = items)
                        )
                    )
                )
                Unit
            }
            1 -> {
                val builder = p1 as JsonArrayBuilder
                val b = items
                // The cast is unchecked, so a non-String element only fails with
                // ClassCastException when the loop reads it.
                for (x in b as ArrayList<String>) {
                    builder.add(JsonPrimitive(x))
                }
                Unit
            }
            2 -> {
                val placementScope = p1 as androidx.compose.ui.layout.v.a
                val size = items.size
                for (i in 0 until size) {
                   val line = items[i] as MeasuredLine
                    val visibleItems = line.placeables
                    val hasMainAxisLayoutSize = line.isVertical
                    // Int.MIN_VALUE is taken to mean the line has not been positioned yet, which
                    // is reported through Logger7.fail.
                    if (line.mainAxisLayoutSize == Int.MIN_VALUE) {
                        Logger7.fail("position() should be called first")
                    }
                    val itemsCount = visibleItems.size
                    for (y in 0 until itemsCount) {
                        val itemData = visibleItems[y] as androidx.compose.ui.layout.v
                        // placeableOffsets stores two ints per placeable, at y * 2 and y * 2 + 1;
                        // e.g. offsets 10 and 20 pack to (10 shl 32) or 20.
                        val placeableIndex = line.placeableOffsets[y * 2]
                        // first offset in the upper 32 bits, second in the lower 32 bits
                        var position: Long =
                            (line.placeableOffsets[y * 2 + 1].toLong() and 0xffffffffL) or
                                (placeableIndex.toLong() shl 32)
                        // Reverse layout mirrors one half against mainAxisLayoutSize: when
                        // isVertical the lower half becomes size minus it minus itemData.v_2,
                        // otherwise the upper half becomes size minus it minus itemData.c; e.g.
                        // size 100, upper 10, c 30 gives 60. The nested isVertical checks repeat
                        // the outer one, so each branch uses only one of the two fields.
                        if (line.reverseLayout) {
                            val offsets = if (hasMainAxisLayoutSize) {
                                (position shr 32).toInt()
                            } else {
                                line.mainAxisLayoutSize - (position shr 32).toInt() -
                                        if (hasMainAxisLayoutSize) {
                                            itemData.v_2
                                        } else {
                                            itemData.c
                                        }
                            }
                            position = ((if (hasMainAxisLayoutSize) {
                                line.mainAxisLayoutSize - (position and 0xffffffffL).toInt() -
                                        if (hasMainAxisLayoutSize) itemData.v_2 else itemData.c
                            } else {
                                (position and 0xffffffffL).toInt()
                            }).toLong() and 0xffffffffL) or (offsets.toLong() shl 32)
                        }
                        // The packed position is combined with line.visualOffset through
                        // PackedIntPair.plus before placement.
                        val offset = PackedIntPair.plus(
                            position,

                            line.visualOffset
                        )
                        // isVertical selects which of the two v.a methods receives the scope,
                        // placeable and offset.
                        if (hasMainAxisLayoutSize) {

                            androidx.compose.ui.layout.v.a.E(placementScope, itemData, offset)
                        } else {
                            androidx.compose.ui.layout.v.a.w(placementScope, itemData, offset)
                        }
                    }
                }
                Unit
            }
            else -> {
                // Reached for any mode other than 0, 1 and 2.
                val s = p1 as String
                TextStreamsKt.a(items,s)
            }
        }

    }
}
