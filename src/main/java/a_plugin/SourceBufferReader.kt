/*
 * Pairs a ReadableSource with an adjustable read buffer size.
 */
package a_plugin

class SourceBufferReader(
    val source: ReadableSource
) {
    // 256 KiB
    var bufferSize: Long = 262144L

    companion object
}
