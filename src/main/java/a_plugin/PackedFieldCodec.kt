/*
 * Packs four 15-bit integers and one flag into a Long, and reads the integers back by index.
 */
package a_plugin

class PackedFieldCodec {
    companion object {
        /**
         * Index 0 to 3 reads age, sex, vigilance, libido. For example, age 30 and sex 1 pack to 30
         * + 32768 = 32798, and index 1 returns 1.
         */
        fun unpackField(packed: Long, index: Int): Int =
            ((packed shr (index * 15)) and 0x7FFF).toInt()

        fun packFields(
            age: Int,
            sex: Int,
            ethO: Boolean,
            vigilance: Int,
            libido: Int
        ): Long {
            // Masking stores out-of-range input as its low 15 bits, so -1 becomes 32767.
            val result = (age and 0x7FFF).toLong()
            val shifted1 = result or ((sex and 0x7FFF).toLong() shl 15)
            val shifted2 = shifted1 or ((vigilance and 0x7FFF).toLong() shl 30)
            val shifted3 = shifted2 or ((libido and 0x7FFF).toLong() shl 45)
            // The flag takes bit 63, which unpackField never reads.
            val shifted4 = shifted3 or (if (ethO) Long.MIN_VALUE else 0L)
            return shifted4
        }
    }

}
