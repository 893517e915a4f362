/*
 * Skipping the bytes drains the caller's buffer as if they had been written, so callers see normal
 * progress.
 */
package a_plugin

// Discards everything written to it.
class EmptySink : ByteSink {
    override fun timeout(): pzc = pzc.d

    override fun write(source: Buffer2, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {}
    override fun close() {}
}
