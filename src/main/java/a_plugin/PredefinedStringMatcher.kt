/*
 * Matches when the input slice from startIndex to endIndex equals the expected string exactly. It
 * returns null on success and an ExpectedStringError naming that string otherwise; the expected
 * length is passed to TextMatcher.
 */
package a_plugin

class PredefinedStringMatcher(private val expected: String) : TextMatcher(expected.length, "the predefined string $expected", null) {

    override fun match(
        input: CharSequence,
        startIndex: Int,
        endIndex: Int,
        target: Any?
    ): ParseError? {
        val predefinedString = expected
        val tokens = input.subSequence(startIndex, endIndex).toString()
        return if (tokens == predefinedString) {
            null as ParseError?
        } else {
            ExpectedStringError(predefinedString)
        }
    }
}
