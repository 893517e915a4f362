package a_plugin

/**
 * Holds a reference to a value of type [Int]. The value is gettable and settable using the [value] property.
 */
class IntHolder(var value: Int = 0) {

    /**
     * Prints the IntRef name and the hash code in hexadecimal.
     */
    override fun toString(): String = "IntRef(element = $value)@" + hashCode().toString(16)
}
