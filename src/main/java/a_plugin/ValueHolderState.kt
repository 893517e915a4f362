/*
 * Saves min, max and the current target into a list; restoring rebuilds the state with a lambda
 * that returns the saved target, so later target changes are not restored.
 */
package a_plugin

import androidx.compose.runtime.a

internal class ValueHolderState(private val minValue: Int, private val maxValue: Float, target: () -> Int) : AnimatedState(minValue, maxValue) {
    companion object {
        @JvmField
        val saver = createListSaver<ValueHolderState, Any>(
            save = { listOf(it.minValue, it.maxValue, it.targetValue()) },
            restore = { ValueHolderState(it[0] as Int, it[1] as Float) { it[2] as Int } }
        )
    }
    private val valueProvider = a.h(target)

    override fun targetValue() = valueProvider.value()
}
