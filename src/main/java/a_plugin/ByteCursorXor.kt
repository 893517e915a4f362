package a_plugin

object ByteCursorXor {

    /**
     * XORs all bytes reachable through [cursor] in place with [key], repeating the key as needed.
     */
    fun xorInPlace(cursor: Buffer2.Cursor, key: ByteArray) {
        val keyLength = key.size
        // keyIndex carries across segments. With a 3-byte key and a first segment of 4 bytes, the
        // second segment starts at key byte 1.
        var keyIndex = 0
        do {
            val data = cursor.data
            var index = cursor.start
            val end = cursor.end
            if (data != null) {
                while (index < end) {
                    // An empty key throws ArithmeticException here as soon as any byte is reached.
                    keyIndex %= keyLength
                    data[index] = (data[index].toInt() xor key[keyIndex].toInt()).toByte()
                    index++
                    keyIndex++
                }
            }
            // Advance to the next segment
            check(cursor.offset != cursor.buffer!!.size) { "no more bytes" }
            val offset = cursor.offset
        } while (cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start)) != -1)
    }
}
