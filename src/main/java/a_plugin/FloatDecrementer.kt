/*
 * Subtracts each received amount from a shared float reference and reports the running value to
 * the callback; both kind branches behave the same.
 */
package a_plugin

import kotlin.jvm.internal.Ref

internal class FloatDecrementer(private val ref: Ref.FloatRef, private val callback: (Float) -> Unit,
    private val kind: Int
) : (Float) -> Unit{
    override fun invoke(value: Float) {
        when (kind) {
            0 -> {
                // With element 10 and value 3, element becomes 7 and the callback receives 7.
                ref.element -= value
                callback.invoke(ref.element)
            }
            else -> {
                ref.element -= value
                callback.invoke(ref.element)
            }
        }
    }
}
