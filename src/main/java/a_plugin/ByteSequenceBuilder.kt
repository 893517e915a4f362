package a_plugin

import kotlin.sequences.SequenceScope

class ByteSequenceBuilder(
    private val bytes: HashSetWrapper,
    private val iterator: HashSetIterator
) {
    suspend fun SequenceScope<Any?>.emitBytes() {
        val longs = bytes.set.metadata
        // The final metadata word is never scanned; with fewer than two words nothing is emitted.
        val last = longs.size - 2
        if (last < 0) return

        val posRef = iterator
        for (i in 0..last) {
            var w = longs[i]
            // Skip groups in which every slot is empty
            if (w.inv().shl(7) and w and -0x7f7f7f7f7f7f7f80 != -0x7f7f7f7f7f7f7f80) {
                val v = 8 - (i - last).inv().ushr(31) // 7 slots in the last group, 8 in the others
                for (ii in 0 until v) {
                    // A metadata byte below 0x80 marks a full slot; for example group 2, byte 3
                    // gives index 19.
                    if ((w and 0xFF) < 0x80) {
                        val index = (i shl 3) + ii
                        // The position is set before yielding each element.
                        posRef.index = index
                        yield(bytes.set.elements[index])
                    }
                    w = w shr 8
                }
                // A group with fewer than 8 slots is the last one
                if (v != 8) return
            }
        }
    }
}
