package a_plugin

/**
 * Node of a doubly linked list of byte buffers, with readable bytes in data[pos, limit).
 */
class Segment {
    @JvmField val data: ByteArray

    /**
     * Created lazily by share(). Null means no copy was ever made.
     */
    @JvmField var shared: SharedCopyTracker?

    @JvmField var owner: Boolean

    // Next segment in the linked list.
    @JvmField var next: Segment? = null

    // Previous segment in the linked list.
    @JvmField var prev: Segment? = null

    constructor(data: ByteArray, pos: Int, limit: Int, shared: SharedCopyTracker?, owner: Boolean) {
        this.data = data
        this.shared = shared
        this.pos = pos
        this.limit = limit
        this.owner = owner
    }

    constructor() {
        // Segment capacity in bytes.
        this.data = ByteArray(8192)
        this.owner = true
        this.shared = null
    }

    fun getWritableBytes(): Int {
        return data.size - limit
    }

    /** The next byte of application data byte to read in this segment.  */
    @JvmField var pos: Int = 0

    /** The first byte of available data ready to be written to.  */
    @JvmField var limit: Int = 0

    val size: Int
        get() = limit - pos

    /**
     * Removes this segment from its list and returns its successor.
     */
    fun pop(): Segment? {
        // The returned successor is null when this was the last node.
        val result = next
        if (prev != null) prev!!.next = next
        if (next != null) next!!.prev = prev
        next = null
        prev = null
        return result
    }

    fun push(segment: Segment) {
        segment.prev = this
        segment.next = this.next
        if (next != null) next!!.prev = segment
        next = segment
    }

    /**
     * The copy views the same array but is not an owner, so writeTo rejects it as a sink.
     */
    fun share(): Segment {
        val tracker = shared ?: SimpleCopyTracker().also { shared = it }
        tracker.addCopy()
        return Segment(data, pos, limit, tracker, false)
    }

    fun writeTo(sink: Segment, byteCount: Int) {
        if (!sink.owner)
            throw IllegalStateException("only owner can write")
        // Compaction example: pos 3000, limit 8000, 1000 bytes gives 9000 > 8192, while 5000
        // unread + 1000 fits, so data moves to 0 and limit ends at 6000.
        if (sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared?.isShared() == true) {
                throw IllegalArgumentException()
            }
            if (sink.limit + byteCount - sink.pos > 8192) {
                throw IllegalArgumentException()
            }
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        data.copyInto(sink.data, sink.limit, pos, pos+byteCount)
        sink.limit += byteCount
        pos += byteCount
    }

    companion object
}
