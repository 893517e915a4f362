package a_plugin

import java.io.IOException

/**
 * A source wrapper that counts the bytes read against [expectedLength]. With [enforceLength]
 * each read is capped at the remaining byte count. An [IOException] is thrown when the source
 * ends before [expectedLength] bytes or yields more than [expectedLength] bytes.
 */
class FixedLengthSource(
    delegate: ReadableSource,
    val expectedLength: Long,
    val enforceLength: Boolean,
) : DelegatingSource(delegate) {
    var bytesRead = 0L

    override fun read(
        sink: Buffer2,
        byteCount: Long,
    ): Long {
        var read = byteCount
        // Once the count has gone past the limit, further reads ask for zero bytes.
        if (bytesRead > expectedLength) {
            read = 0L
        } else if (enforceLength) {
            val remainingBytes = expectedLength - bytesRead
            // With enforcement, this returns end of stream exactly at expectedLength without
            // reading from the delegate.
            if (remainingBytes == 0L) {
                return -1L
            } else {
                // For example, with 100 expected, 90 already read and 8192 requested, only 10
                // bytes are asked for.
                read = read.coerceAtMost(remainingBytes)
            }
        }

        val readCount = super.read(sink, read)
        when {
            readCount != -1L -> bytesRead += readCount
        }
        // Throws on an early end of stream or on excess bytes. The counter is updated first, so
        // the message reports the true total.
        if ((bytesRead < expectedLength && readCount == -1L) || bytesRead > expectedLength) {
            if (readCount > 0L && bytesRead > expectedLength) {
                // Leave only the bytes up to the expected length in the sink.
                val excessBytes = bytesRead - expectedLength
                // For example, a sink holding 50 bytes with 5 excess keeps 45 bytes.
                val bytesToKeep = sink.size - excessBytes
                val clearBuffer = Buffer2()
                // Moves everything out of the sink, writes back only the first bytesToKeep bytes,
                // and discards the rest.
                clearBuffer.writeAll(sink)
                sink.write(clearBuffer, bytesToKeep)
                clearBuffer.clear()
            }
            throw IOException("expected $expectedLength bytes but got $bytesRead")
        }
        return readCount
    }
}
