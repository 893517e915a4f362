/*
 * Suspendable action whose behaviour depends on a kind tag fixed by the constructor used. The
 * LazyItemState constructor sets kind 0, which animates a lazy layout scroll to the index. The
 * AnimationRunner constructor sets kind 1, which runs the runner's animation at the index with the
 * policy's animation spec.
 */
package a_plugin

import androidx.compose.foundation.lazy.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.animateScrollToItem
import kotlinx.coroutines.CoroutineScope

class LazyScrollSuspendLambda private constructor(
    private val kind: Int,
    private val index: Int,
    private val receiver: Any?,
    private val source: Any?,
) {
    constructor(runner: AnimationRunner, index: Int, policy: DualColumnMeasurePolicy) : this(1, index, runner, policy)

    constructor(state: LazyItemState, index: Int) : this(0, index, null, state)

    /**
     * For kind 0, scope must be a CoroutineScope. A wrong type throws ClassCastException.
     */
    suspend operator fun invoke(scope: Any?) {
        if (kind == 0) {
            val lazyItemState = source as LazyItemState
            val layoutScrollScope = LazyLayoutScrollScope(scope as CoroutineScope, lazyItemState)
            // Throws ClassCastException if the latest measure result is not a ListMeasureResult.
            val currentScrollOffset = (lazyItemState.measureResultState.value as ListMeasureResult).scrollOffset
            layoutScrollScope.animateScrollToItem(index, 100, currentScrollOffset)
        } else {
            // Every kind other than 0 lands here, so receiver and source must hold the runner and
            // the policy.
            val runner = receiver as AnimationRunner
            val measureResult = (source as DualColumnMeasurePolicy).animationSpec
            runner.runAnimation(index, measureResult)
        }
    }
}
