/*
 * Turns saved values back into state objects, with one conversion per index. The index is fixed at
 * construction, and invoke branches on it, so each instance always does the same conversion. Many
 * branches read a list of saved entries and treat false or null as absent; any other entry goes to
 * a restore call, and the result is cast. A wrong input type throws ClassCastException.
 */
package a_plugin

import androidx.compose.ui.graphics.Color
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import com.garrorio.uicomponents.android.fsb.compose.FsbCollapsedState
import com.garrorio.uicomponents.android.fsb.compose.FsbExpandedState
import kotlinx.serialization.KSerializer

class SaverRestorer(val index: Int) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        when (index) {
            // Returns a copy with fsbState set to the expanded state; branch 1 is the same but
            // sets the collapsed state.
            0 -> {
                val data = input as ButtonPreviewData
                return data.copy(fsbState = FsbExpandedState)
            }

            1 -> {
                val data = input as ButtonPreviewData
                return data.copy(fsbState = FsbCollapsedState)
            }

            2 -> {
                val pref = input as Map<*, *>
                return SaveableHolder(pref)
            }

            3 -> {
                val response = input as MyRecipeResponseDto
                return ComposeHelpers.filterValidCollections(response.managedLists)
            }

            // The serializer is the list's first element, so an empty list throws
            // NoSuchElementException.
            4 -> {
                val iterator = input as List<*>
                @Suppress("UNCHECKED_CAST")
                val serializer = iterator.first() as KSerializer<Any>
                return MutableStateFlowSerializer(serializer)
            }

            5 -> {
                val iterator = input as List<*>
                @Suppress("UNCHECKED_CAST")
                val serializer = iterator.first() as KSerializer<Any>
                return SingleArgSerializer(serializer)
            }

            // Returns the input unchanged.
            6 -> {
                return input
            }

            // Expects at least four entries. An entry that is false or null becomes a null slot in
            // the OptionalQuad, and a shorter list throws IndexOutOfBoundsException.
            7 -> {
                val states = input as List<*>
                val first = states[0]
                val firstValue = if (first == false || first == null) null else androidx.compose.ui.text.m.i.restore(first) as TokenValue?
                val second = states[1]
                val secondValue = if (second == false || second == null) null else androidx.compose.ui.text.m.i.restore(second) as TokenValue?
                val third = states[2]
                val thirdValue = if (third == false || third == null) null else androidx.compose.ui.text.m.i.restore(third) as TokenValue?
                val fourth = states[3]
                val fourthValue = if (fourth != false && fourth != null) androidx.compose.ui.text.m.i.restore(fourth) as TokenValue? else null
                return OptionalQuad(firstValue, secondValue, thirdValue, fourthValue)
            }

            // Index 1 holds the optional saved list, and index 0 holds the text.
            8 -> {
                val temp = input as List<*>
                val at = temp[1]
                val filtered = (if (at != null && at != false) androidx.compose.ui.text.m.b.restore(at) else null) as List<*>?
                val text = temp[0] as String
                return androidx.compose.ui.text.b(filtered, text)
            }

            9 -> {
                return ZoneCount(input as Int)
            }

            10 -> {
                val temp = input as List<*>
                // Casting to Number accepts any numeric entry, such as Int or Double, before
                // converting it to Float.
                return GeometricTransformValue((temp[0] as Number).toFloat(), (temp[1] as Number).toFloat())
            }

            11 -> {
                val values = input as List<*>
                val first = values[0]
                // Because && binds tighter than ||, false counts as absent only when the saver is
                // null; otherwise false itself goes to restore. A null entry gives null, and !!
                // then throws NullPointerException, so both entries are required.
                val start = (if (first == false && androidx.compose.ui.text.m.x == null || first == null) null else androidx.compose.ui.text.m.x.restore(first) as UnitHolder?)!!
                val second = values[1]
                val end = (if (second == false && androidx.compose.ui.text.m.x == null || second == null) null else androidx.compose.ui.text.m.x.restore(second) as UnitHolder?)!!
                return IndentValue(start, end)
            }

            12 -> {
                return FontWeightValue(input as Int)
            }

            13 -> {
                return BaselineShiftValue(input as Float)
            }

            14 -> {
                val at = input as List<*>
                // Both ends must be Int entries; they are packed into one value.
                val packedValue = ComposeUiHelpers.packTextRange(
                    at[0] as Int,
                    at[1] as Int
                )
                return TextRangeValue(packedValue)
            }

            15 -> {
                val temp = input as List<*>
                val first = temp[0]
                // Uses the same required-entry rule as branch 11 for the color and the offset; the
                // third entry must be a Float.
                val restore1 = (if (first == false && androidx.compose.ui.text.m.r == null || first == null) null else androidx.compose.ui.text.m.r.restore(first) as Color?)!!
                val second = temp[1]
                val restore2 = (if (second == false && androidx.compose.ui.text.m.z == null || second == null) null else androidx.compose.ui.text.m.z.restore(second) as RecipeId2?)!!
                val mesh = temp[2] as Float
                return ShadowValue(restore1, restore2, mesh)
            }

            16 -> {
                return TextStyleHolder(input as Int)
            }

            17 -> {
                val values = input as List<*>
                val hold2 = values[0] as String
                val second = values[1]
                // A missing second entry passes null instead of a restored OptionalQuad.
                val baseWidth1 = if (second != false && second != null) androidx.compose.ui.text.m.j.restore(second) as OptionalQuad? else null
                return androidx.compose.ui.text.g.b(hold2, baseWidth1)
            }

            18 -> {
                return TextAlignValue(input as Int)
            }

            19 -> {
                return HyphensValue(input as Int)
            }

            20 -> {
                val values = input as List<*>
                // Every element must restore to a non-null range, or !! throws. The result keeps
                // the input's order and size.
                val ranges = ArrayList<androidx.compose.ui.text.b.c<*>>(values.size)
                for (i in 0 until values.size) {
                    val item = values[i]
                    val range = if (item == false || item == null) null else androidx.compose.ui.text.m.c.restore(item) as androidx.compose.ui.text.b.c<*>?
                    ranges.add(range!!)
                }
                return ranges
            }

            21 -> {
                return FontStyleValue(input as Int)
            }

            22 -> {
                return FontSynthesisValue(input as Int)
            }

            23 -> {
                // A saved false stands for the unspecified unit.
                if (input == false) {
                    return UnitHolder(UnitHolder.UNSPECIFIED)
                } else {
                    val things = input as List<*>
                    val it = things[0] as Float
                    val primitive = things[1]
                    // The restored entry's packed value is combined with the Float at index 0.
                    val baseHeight = (if (primitive == false && androidx.compose.ui.text.m.y == null || primitive == null) null else androidx.compose.ui.text.m.y.restore(primitive) as SvcHolder?)!!
                    val result2 = baseHeight.packedValue
                    return UnitHolder(UnitHelpers.unitOf(it, result2))
                }
            }

            24 -> {
                // 0 and 1 select the two named types; any other input, including a non-Int, gives
                // SvcHolder(0L).
                val recipe = when (input) {
                    0 -> SvcHolder(SvcHolder.TYPE_PRIMARY)
                    1 -> SvcHolder(SvcHolder.TYPE_SECONDARY)
                    else -> SvcHolder(0L)
                }
                return recipe
            }

            25 -> {
                // A saved false gives the unspecified id; otherwise the list must hold two Float
                // entries.
                val result = if (input == false) {
                    RecipeId2(RecipeId2.UNSPECIFIED)
                } else {
                    // For example, 1.0f (raw 0x3F800000) and 2.0f (raw 0x40000000) become
                    // 0x3F80000040000000. The mask stops a negative second float from
                    // sign-extending into the high half.
                    val states = input as List<*>
                    val first = states[0] as Float
                    val suffix = states[1] as Float
                    // both floats packed into one long, first in the high bits
                    RecipeId2(
                        ((first.toRawBits().toLong() shl 32) or
                            (suffix.toRawBits().toLong() and 0xffffffffL))
                    )
                }
                return result
            }

            26 -> {
                // Every element must restore to a non-null Request2, or !! throws.
                return Route2Holder(
                    (input as List<*>).map { (if (it != null && it != false) androidx.compose.ui.text.m.B.restore(it) as Request2? else null)!! })
            }

            27 -> {
                val values = input as String
                return Request2(values)
            }

            28 -> {
                // The same as branch 17, but g.a is called with an extra null argument.
                val items = input as List<*>
                val hold0 = items[0] as String
                val second = items[1]
                val baseWidth1 = if (second == false || second == null) null else androidx.compose.ui.text.m.j.restore(second) as OptionalQuad?
                return androidx.compose.ui.text.g.a(hold0, baseWidth1, null)
            }

            else -> {
                // Handles every index not listed above, including negative ones. All three entries
                // are required, using the same rule as branch 11.
                val temp = input as List<*>
                val firstItem = temp[0]
                val first = (if (firstItem == false && androidx.compose.ui.text.m.D == null || firstItem == null) null else androidx.compose.ui.text.m.D.restore(
                    firstItem
                ) as MarkerPosition?)!!
                val secondItem = temp[1]
                val second = (if (secondItem == false && androidx.compose.ui.text.m.E == null || secondItem == null) null else androidx.compose.ui.text.m.E.restore(
                    secondItem
                ) as MarkerHolder?)!!
                val thirdItem = temp[2]
                val third = (if (thirdItem == false && androidx.compose.ui.text.m.F == null || thirdItem == null) null else androidx.compose.ui.text.m.F.restore(
                    thirdItem
                ) as MarkerMode?)!!

                return DefaultMarkerHolder(first, second, third)
            }
        }
    }
}
