/*
 * Picks one fixed action on a TransformState by its type and runs it as a suspend block that
 * receives a CoroutineScope.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope

class ActionSuspendLambda(
    private val owner: TransformState,
    val type: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (type) {
            0 -> { owner.scaleAnimation.snapTo(1f) }
            // Type 1 resets the transform: the offset animation and stored offset go to zero, then
            // the transformed flag is cleared.
            1 -> {
                owner.offsetAnimation.snapTo(PackedOffset(0L))
                owner.setOffset(0L)
                owner.setTransformed(false)
            }
            2 -> { owner.offsetAnimation.stop() }
            3 -> { owner.scaleAnimation.stop() }
            else -> { owner.scaleAnimation.stop() }
        }
    }
}
