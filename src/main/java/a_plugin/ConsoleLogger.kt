/*
 * Prints each record as one line of the form "SEVERITY: (tag) message" to standard output, and
 * leaves out the tag part when the tag is empty.
 */
package a_plugin

open class ConsoleLogger(
    private val messageStringFormatter: MessageFormatter = DefaultMessageFormatter.DEFAULT
) : LogWriter2() {

    final override fun log(
        severity: LogLevel2,
        message: String,
        tag: String
    ) = with(StringBuilder()) {
        append("$severity:")
        append(" ")

        if (tag.isNotEmpty()) {
            append("($tag)")
            append(" ")
        }

        append(message)
        println(toString())
    }
}
