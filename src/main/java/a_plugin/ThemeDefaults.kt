/*
 * Fixed animation defaults: a unit FloatRect, a per-converter threshold map (1 for most types,
 * 0.01 for floats, 0.4 for dp) and three Longs that pack the value one into both halves.
 */
package a_plugin

import kotlin.collections.mapOf

object ThemeDefaults {
    val UNIT_SCALE = FloatRect(1f, 1f, 1f, 1f)
    val defaultValues = mapOf(
        VectorConverters.intConverter to 1f,
        VectorConverters.intSizeConverter to 1f,
        VectorConverters.intOffsetConverter to 1f,
        VectorConverters.floatConverter to 0.01f,
        VectorConverters.rectConverter to 1f,
        VectorConverters.sizeConverter to 1f,
        VectorConverters.offsetConverter to 1f,
        VectorConverters.dpConverter to 0.4f,
        VectorConverters.dpOffsetConverter to 0.4f,
    )

    // Each value packs two 32-bit components into one Long, the first in the high bits.
    fun packedUnitPairA(): Long {
        val l = 1L
        // Puts integer 1 in both halves, giving 0x0000000100000001.
        return (l and 0xffffffffL) or (l shl 32)
    }

    fun packedUnitPairB(): Long {
        // Both halves hold the raw float bits of 1f, so unpacking as floats gives (1f, 1f).
        val l = (1f.toRawBits().toLong() shl 32) or (1f.toRawBits().toLong() and 0xffffffffL)
        return l
    }

    fun packedUnitPairC(): Long {
        val l = 1L
        return (l and 0xffffffffL) or (l shl 32)
    }
}
