/*
 * Suspending callable whose operationType picks a constant result: 0 gives the Choreographer, 1
 * and other values Unit, 2 and 3 true.
 */
package a_plugin

import android.view.Choreographer

class FrameWaitLambda(
    val operationType: Int,
) {
    suspend operator fun invoke(receiver: Any?): Any {
        return when (operationType) {
            0 -> Choreographer.getInstance()
            1 -> {
                Unit
            }

            2 -> {
                true
            }

            3 -> {
                true
            }

            else -> {
            }
        }
    }
}
