/*
 * A grid scope whose constructor runs the builder block only after its fields are initialized,
 * including the interval list the block fills.
 */
package a_plugin

internal class GridBuilder(
    block: GridScope.() -> Unit
) : GridBuilderBase(), GridScope {
    val gridMeasurer = androidx.compose.foundation.lazy.grid.e(this)

    override val intervals = IntervalList()

    init {
        block()
    }

    companion object {
        @JvmField
        val DEFAULT_LAMBDA = DispatchingLambda(6)
    }
}
