/*
 * Appends the number taken from an object, padded on the left with zeros to at least minDigits.
 * minDigits must be 0 to 9.
 */
package a_plugin

class PaddedNumberFormatter(
    @JvmField val number: (Any?) -> Int,
    @JvmField val minDigits: Int
) : NumberFormatter {

    init {
        require(minDigits >= 0) { "The minimum number of digits (${minDigits}) is negative" }

        require(minDigits <= 9) { "The minimum number of digits (${minDigits}) exceeds the length of an Int" }

    }


    override fun append2(obj: Any?, builder: StringBuilder, newDigits: Boolean) {
        val result = number(obj).toString()
        // A negative count repeats nothing. With minDigits 3, the value 7 becomes 007, while 1234
        // stays 1234.
        repeat(minDigits - result.length) {
            builder.append('0')
        }
        builder.append(result)
    }
}
