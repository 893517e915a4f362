/*
 * Builds a one-line description of a scan, e.g. "Foo scan pre-conflated with 2 filter(s)".
 */
package a_plugin

object ScanLogFormatter {
    fun describeScan(scanName: String, preConflated: Boolean, filters: List<Any?>?): String {
        val builder = StringBuilder(scanName).append(" scan ")
        if (preConflated) {
            builder.append("pre-conflated ")
        }
        // A null filters list throws here; an empty one reads "without filters".
        if (filters!!.isEmpty()) {
            builder.append("without filters")
        } else {
            builder.append("with ").append(filters.size).append(" filter(s)")
        }
        return builder.toString()
    }
}
