/*
 * Subclasses may override read and close to add behavior around the delegate, but timeout and
 * toString are final and always report the delegate's.
 */
package a_plugin

/**
 * A source which forwards calls to another source.
 */
abstract class ForwardingSource(val delegate: ReadableSource) : ReadableSource {
    override fun read(sink: Buffer2, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    final override fun timeout(): IoTimeout {
        return delegate.timeout()
    }

    override fun close() {
        delegate.close()
    }

    final override fun toString() = "${javaClass.simpleName}($delegate)"
}
