package a_plugin

import java.io.Closeable
import kotlin.text.Charsets

/**
 * Body content that is read from a [ContentSource] and must be closed after use.
 */
abstract class ContentBody : Closeable {

    companion object {
        /**
         * A body without content and without a content type.
         */
        @JvmField
        val EMPTY: ContentBody = run {
            // Built over an empty buffer, so contentLength is 0 and contentType is null.
            val empty = ByteSequence.EMPTY
            val buffer = MemoryBuffer()
            buffer.write(empty)
            SourceContentBody(null, empty.data.size.toLong(), buffer)
        }
    }

    /**
     * Returns the MediaType2 of the content, if known.
     */
    abstract fun contentType(): MediaType2?

    /**
     * Returns the length of the content.
     */
    abstract fun contentLength(): Long

    /**
     * Returns the source to read the content from.
     */
    abstract fun source(): ContentSource

    /**
     * Reads the whole content as String, using the charset of the content type or UTF-8.
     */
    fun string(): String {
        // use closes the source after reading, also when reading throws.
        return source().use {
            // UTF-8 is the fallback when there is no content type or it names no charset.
            val charset = contentType()?.charset() ?: Charsets.UTF_8
            it.readString(TextEncoding.detectCharset(it, charset))
        }
    }

    override fun close() {
        Closeables.closeQuietly(source())
    }
}
