/*
 * Supplies a shared FlagOptions preset with both flags false and value 3.
 */
package a_plugin

class DefaultFlags(firstFlag: Boolean, secondFlag: Boolean, value: Int) : FlagOptions(firstFlag, secondFlag, value) {
    companion object {
        @JvmField
        val DEFAULT = DefaultFlags(false, false, 3)
    }
}
