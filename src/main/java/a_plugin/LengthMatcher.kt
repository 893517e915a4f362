/*
 * Turns a run of characters into an Int by decimal accumulation and passes it through the setter's
 * transform. The length bounds are checked before any character is read. When min equals max, that
 * single length goes to Matcher and must lie between 1 and 9.
 */
package a_plugin

internal class LengthMatcher(
    minLength: Int?,
    maxLength: Int?,
    private val setter: MutableFlow<Any?, Int>,
    name: String,
    private val negative: Boolean = false,
) : Matcher(
    if (minLength == maxLength) minLength else null,
    name
) {
    private val minLength: Int? = minLength
    private val maxLength: Int? = maxLength

    init {
        if (length != null && (length < 1 || length > 9)) {
            throw IllegalArgumentException("Invalid length for field $name: $length")
        }
    }

    override fun parse(input: CharSequence, start: Int, end: Int, target: Any?): ParseResult? {
        // The span length is end minus start; start 2 and end 5 give 3 characters.
        if (maxLength != null && end - start > maxLength) {
            return TooLong(maxLength)
        }
        if (minLength != null && end - start < minLength) {
            return TooShort(minLength)
        }
        var toUse = 0
        var i = start
        while (i < end) {
            val ch = input[i]
            val digit = ch.code - '0'.code // digit value
            // A value that would pass Int.MAX_VALUE is rejected before it is built.
            if (toUse > (Int.MAX_VALUE - digit) / 10) { //overflow
                // With toUse 214748364 and digit 8, the limit (2147483647 - 8) / 10 is 214748363,
                // so this returns; digit 7 passes and gives Int.MAX_VALUE.
                return NO_MATCH
            }
            toUse = toUse * 10 + digit
            i++
        }
        // Sign is applied after accumulation, so the magnitude is capped at Int.MAX_VALUE.
        toUse = if (negative) -toUse else toUse
        // A null from transform ends the parse with null, not NO_MATCH.
        val transformed: Any = setter.transform(target, toUse) ?: return null
        return Success(transformed)
    }
}
