/*
 * Adapts an OutputStream to ByteSink. It drains a segmented buffer head-first, returns emptied
 * segments to the pool, and passes flush and close straight through.
 */
package a_plugin

import java.io.OutputStream

class OutputStreamSink(
  private val out: OutputStream,
  private val timeout: Timeout
) : ByteSink {

  override fun write(source: Buffer2, byteCount: Long) {
    Util.checkOffsetAndCount(source.size, 0L, byteCount)
    var remaining = byteCount
    while (remaining > 0L) {
      timeout.throwIfReached()

      val head = source.head!!
      // At most one segment is copied per pass. For example, with 10000 bytes remaining and 8192
      // readable in the head, 8192 are written first.
      val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
      out.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy
      source.size -= toCopy

      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  override fun flush() {
    out.flush()
  }

  override fun close() {
    out.close()
  }

  override fun timeout(): Timeout = timeout

  override fun toString() = "sink($out)"
}
