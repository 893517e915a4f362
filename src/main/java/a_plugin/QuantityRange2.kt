/*
 * Holds an optional from/to pair of doubles that is valid only when both ends are present and
 * positive; equality and hashing use both ends.
 */
package a_plugin

class QuantityRange2(
    val from: Double?,
    val to: Double?
) : Quantity() {

    /**
     * For example, from=0.5 and to=2.0 is valid, while from=0.0, a negative end or a null end is
     * not.
     */
    override fun isValid(): Boolean {
        val safeFrom = from
        val safeTo = to
        return safeFrom != null && safeTo != null && safeFrom > 0.0 && safeTo > 0.0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuantityRange2) return false
        other as QuantityRange2
        // boxed comparison, as Double.equals
        if ((from as Any?) != (other.from as Any?)) return false
        // Under boxed equality, NaN matches NaN while 0.0 and -0.0 differ, which agrees with the
        // hashCode below.
        if ((to as Any?) != (other.to as Any?)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = from?.hashCode() ?: 0
        result = 31 * result + (to?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuantityRange(from=$from, to=$to)"
    }
}
