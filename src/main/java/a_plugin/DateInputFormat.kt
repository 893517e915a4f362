/*
 * Pairs a date pattern with its delimiter and precomputes the pattern with every delimiter
 * removed.
 */
package a_plugin

data class DateInputFormat(val patternWithDelimiters: String, val delimiter: Char) {

    val patternWithoutDelimiters: String = patternWithDelimiters.replace(delimiter.toString(), "")
}
