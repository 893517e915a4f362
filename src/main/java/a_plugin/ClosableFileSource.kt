/*
 * Wraps an optional open buffer as a closable source whose canonicalPath and source reject calls
 * after close. One lock guards the closed flag across those calls and close. canonicalPath always
 * returns null.
 */
package a_plugin

internal class ClosableFileSource(
    private val source: SourceBuffer?,
    private val fileSystem: SourceFileSystem,
    private val path: SourceData,
) : ClosableSource {
    private val lock = Any()
    private var closed = false

    override fun canonicalPath(): CanonicalPath? {
        synchronized(lock) {
            check(!closed) { "closed" }
        }
        return null
    }

    override fun source(): SourceBuffer {
        synchronized(lock) {
            check(!closed) { "closed" }
            source?.let { return it }
            // There is no file to read from, so this always fails.
            val file: CanonicalPath? = null
            return fileSystem.openBuffered(file!!)
        }
    }

    override fun sourceData(): SourceData? = path

    override fun getFileSystem(): SourceFileSystem = fileSystem

    override fun close() {
        synchronized(lock) {
            // The flag is set before closing the buffer, so later calls fail even if closing
            // throws.
            closed = true
            try {
                source?.close()
            } catch (e: RuntimeException) {
                // Runtime failures from closing propagate, while checked exceptions are dropped.
                throw e
            } catch (ignored: Exception) {
            }
        }
    }
}
