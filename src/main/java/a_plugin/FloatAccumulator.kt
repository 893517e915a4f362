/*
 * Adds the result of the suspend block for each given value to a running float sum.
 */
package a_plugin

class FloatAccumulator(
    private val replayCount: Int,
    private val block: suspend (Float) -> Float,
) {
    private var sum = 0f

    suspend fun accumulate(f: Float) {
        sum += block(f)
    }
}
