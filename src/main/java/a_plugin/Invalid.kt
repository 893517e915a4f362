/*
 * Numeric code subclass with a shared UNSET instance holding -1.
 */
package a_plugin

class Invalid(number: Int) : NumericCode(number) {

    companion object {
        @JvmField
        val UNSET: Invalid = Invalid(-1)
    }
}
