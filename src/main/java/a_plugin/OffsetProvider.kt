package a_plugin

import kotlin.math.roundToInt

/**
 * The animated value must be a Number, or the cast throws.
 */
class OffsetProvider(
    private val sizeProvider: Animatable2,
    private val mode: Int
) : (LayoutDirectionHolder) -> PackedIntPair {

    // Packs the rounded animated value as the x offset, with a zero y offset.
    override fun invoke(density: LayoutDirectionHolder): PackedIntPair {
        return when (mode) {
            // Both modes pack the same way: 12.6 rounds to 13 in the high 32 bits, with y zero in
            // the low 32.
            0 -> PackedIntPair(((sizeProvider.value as Number).toFloat().roundToInt().toLong() shl 32) or (0L and 0xffffffffL))
            else -> PackedIntPair(((sizeProvider.value as Number).toFloat().roundToInt().toLong() shl 32) or (0L and 0xffffffffL))
        }
    }
}
