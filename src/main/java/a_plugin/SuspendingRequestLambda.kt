/*
 * Runs the request's size animation and, only when its end reason is Finished, reports the start
 * and end size to the owner's onSizeChanged, if set.
 */
package a_plugin

internal class SuspendingRequestLambda(private val request: SlideModifierNode.AnimData, private val timeoutMillis: Long, private val owner: SlideModifierNode) {
    suspend fun run() {
        val result = request.animatable.runAnimation(IntSize(timeoutMillis), owner.alignment)
        if (result.endReason == AnimationEndReason.Finished) {
            owner.onSizeChanged?.invoke(IntSize(request.startSize), result.endState.valueState.value)
        }
    }
}
