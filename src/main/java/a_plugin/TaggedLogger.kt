/*
 * Tagged logger whose companion is a default instance that writes to the console with an empty
 * tag.
 */
package a_plugin

open class TaggedLogger(
    config: LogWriterHolder,
    val tag: String = ""
) : BaseLogger(config) {
    companion object : TaggedLogger(
        LogWriterStore(
            listOf(ConsoleLogWriter())
        ),
        ""
    )
}
