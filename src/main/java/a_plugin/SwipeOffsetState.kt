/*
 * Holds a swipe offset that springs back to zero after a drag passes the threshold.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope

class SwipeOffsetState {

    var offsetAnimatable = AnimationState(
        initialValue = 0f,
        initialVelocity = 0f
    )

    fun animateSwipe(dragOffset: Float, density: Density, scope: CoroutineScope) {
        // Drags at or under SWIPE_THRESHOLD, converted to pixels with the given density, do
        // nothing.
        if (dragOffset <= with(density) { SWIPE_THRESHOLD.toPx() }) return

        Snapshot.withoutReadObservation {
            val currentValue = offsetAnimatable.value
            animationJob?.cancel()
            val state = offsetAnimatable
            // A running animation keeps its state, shifted by the drag. Otherwise the offset
            // restarts at -dragOffset, and the new job springs it back to 0.
            offsetAnimatable = if (state.isRunning) {
                state.copy(value = currentValue - dragOffset)
            } else {
                AnimationState(Float.VectorConverter, -dragOffset)
            }
            animationJob = scope.launch {
                offsetAnimatable.animateTo(targetValue = 0f, animationSpec = spring())
            }
        }
    }

    var animationJob: Job? = null
}
