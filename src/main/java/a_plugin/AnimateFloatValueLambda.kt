/*
 * Animates one of a SyncState's two animations toward a fixed target value when invoked as a
 * suspend function. An index of 0 drives firstAnimation and any other index drives
 * secondAnimation. If the chosen animation is null, nothing happens.
 */
package a_plugin

class RenderScriptSwipeLifecycleOwner(
    private val state: SyncState,
    private val targetValue: Float,
    private val index: Int,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // The index selects which of the state's two animations is driven
        when (index) {
            0 -> {
                val animation = state.firstAnimation
                if (animation != null) {
                    // Suspends until animateTo returns. useFallbackSpec is read when invoke runs,
                    // so AnimationSpecs.fallback replaces state.animationSpec whenever the flag is
                    // set.
                    animation.animateTo(
                        targetValue,
                        if (state.useFallbackSpec) {
                            AnimationSpecs.fallback
                        } else {
                            state.animationSpec
                        },
                    )
                }
            }
            else -> {
                val animation = state.secondAnimation
                if (animation != null) {
                    animation.animateTo(
                        targetValue,
                        if (state.useFallbackSpec) {
                            AnimationSpecs.fallback
                        } else {
                            state.animationSpec
                        },
                    )
                }
            }
        }
    }
}
