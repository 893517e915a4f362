/*
 * Maps each EnterExitState to a value for one animation, and kind picks which of three
 * calculations runs: a packed size, an alignment offset or a slide offset. startValue holds a
 * packed IntSize that every branch rebuilds with IntSize(startValue).
 */
package a_plugin

class AnimationOffsetLambda(
        private val animation: androidx.compose.animation.l,
        private val startValue: Long,
        private val kind: Int,
    ) : (EnterExitState) -> Any {
        override fun invoke(it: EnterExitState): Any {
            return when (kind) {
                // For PreEnter and PostExit, the targetSize function from the changeSize of y or z
                // data resizes the start size, falling back to the start size when either is null.
                // Visible keeps the start size.
                0 -> {
                    IntSize(when (it) {
                      EnterExitState.PreEnter -> IntSize(startValue).let { startSize -> animation.y.data.changeSize?.targetSize?.let { it(startSize).packedValue } ?: startSize.packedValue }
                      EnterExitState.Visible -> IntSize(startValue).packedValue
                      EnterExitState.PostExit -> IntSize(startValue).let { startSize -> animation.z.data.changeSize?.targetSize?.let { it(startSize).packedValue } ?: startSize.packedValue }
                    })
                }
                1 -> {
                    // The result is zero unless N and m0() are both non-null and different. Only
                    // PostExit then yields an offset: the m0() alignment minus the N alignment of
                    // the start size inside the target size, always computed left-to-right.
                    if (animation.N == null || animation.m0() == null || animation.N == animation.m0()) IntOffset.Zero else when (it) {
                      EnterExitState.PreEnter -> IntOffset.Zero
                      EnterExitState.Visible -> IntOffset.Zero
                      EnterExitState.PostExit -> {
                        animation.z.data.changeSize?.let { changeSize ->
                          val startSize = IntSize(startValue)
                          val size = changeSize.targetSize(startSize)
                          val expand = animation.m0()!!.align(startSize, size, LayoutDirection.Ltr)
                          val shrinkTo = animation.N!!.align(startSize, size, LayoutDirection.Ltr)
                          expand - shrinkTo
                        } ?: IntOffset.Zero
                      }
                    }
                }
                else -> {
                    // Any other kind gives the slide from y data for PreEnter and from z data for
                    // PostExit, each zero when absent, and zero while Visible.
                    val enterSlide = animation.y.data.slide?.slideOffset?.invoke(IntSize(startValue)) ?: IntOffset.Zero
                    val exitSlide = animation.z.data.slide?.slideOffset?.invoke(IntSize(startValue)) ?: IntOffset.Zero
                    when (it) {
                      EnterExitState.PreEnter -> enterSlide
                      EnterExitState.Visible -> IntOffset.Zero
                      EnterExitState.PostExit -> exitSlide
                    }
                }
            }
        }
    }
