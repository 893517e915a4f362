/*
 * Delegates every inset getter to the policy held in state, so replacing that held policy changes
 * all four sides at once.
 */
package a_plugin

class WindowInsetsState(policy: IntrinsicMeasurePolicy = Insets2(0, 0, 0, 0)) : IntrinsicMeasurePolicy {
    /**
     * The default policy is Insets2 built from four zeros.
     */
    private val state: MutableStateParcelable<IntrinsicMeasurePolicy> = androidx.compose.runtime.a.h(policy)

    override fun getLeft(layoutDirection: LayoutDirectionHolder): Int = state.value.getLeft(layoutDirection)

    override fun getTop(layoutDirection: LayoutDirectionHolder): Int = state.value.getTop(layoutDirection)

    override fun getRight(layoutDirection: LayoutDirectionHolder, density: DensityHolder): Int = state.value.getRight(layoutDirection, density)

    override fun getBottom(layoutDirection: LayoutDirectionHolder, density: DensityHolder): Int  = state.value.getBottom(layoutDirection ,density)
}
