/*
 * Holds a fixed-point decimal as an integer value with digits places after the point, so value
 * 1234 with 2 digits is 12.34. Comparison and equality rescale both sides to the larger digit
 * count. With POWERS_OF_TEN holding powers of ten, 1.5 (15, 1) therefore equals 1.50 (150, 2).
 * hashCode throws, so instances cannot serve as hash keys.
 */
package a_plugin

import kotlin.math.abs
import kotlin.math.max

class DecimalFraction(val value: Int, val digits: Int) : Comparable<DecimalFraction> {
    init {
        if (digits < 0) throw IllegalArgumentException("Digits must be non-negative, but was $digits")
    }

    fun rescale(newDigits: Int): Int {
        if (newDigits == this.digits) return this.value
        if (newDigits > digits) {
            // scale up
            return this.value * ScaleTable.POWERS_OF_TEN[newDigits - digits]
        }
        // scale down (will lose information)
        return this.value / ScaleTable.POWERS_OF_TEN[digits - newDigits]
    }

    override operator fun compareTo(other: DecimalFraction): Int {
        val commonDigits = max(this.digits, other.digits)
        val thisScaled = rescale(commonDigits)
        val otherScaled = other.rescale(commonDigits)
        return thisScaled.compareTo(otherScaled)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DecimalFraction) return false
        return this.compareTo(other) == 0
    }

    override fun hashCode(): Int {
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    }

    override fun toString(): String {
        // The sign is kept apart because the integer part of -0.05 is 0 and would print without
        // it.
        val sign = if (value < 0) "-" else ""
        val absValue = abs(value.toLong())
        val integerPart = sign + (absValue / ScaleTable.POWERS_OF_TEN[digits]).toString()
        // Adding the power of ten pads leading zeros: 5 with 2 digits becomes 105, then 05, so the
        // text reads 0.05.
        val fractionalPart =
            (absValue % ScaleTable.POWERS_OF_TEN[digits] + ScaleTable.POWERS_OF_TEN[digits]).toString().removePrefix("1")
        return "$integerPart.$fractionalPart"
    }
}
