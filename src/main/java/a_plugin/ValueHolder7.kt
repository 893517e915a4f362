/*
 * Mutable holder for an untyped value and integer flags, exposed as Java fields.
 */
package a_plugin

class ValueHolder7(
    @JvmField var value: Any?,
    @JvmField var flags: Int,
) {
    companion object
}
