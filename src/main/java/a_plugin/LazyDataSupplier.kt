/*
 * Supplies a value on demand, chosen by kind: 0 builds data and 1 computes bounds, each inside a
 * tracer section, while any other kind computes bounds without tracing.
 */
package a_plugin

internal class LazyDataSupplier(
    private val holder: ActionModeHolder,
    private val calculator: BoundsCalculator,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            // The value is assigned inside the traced block, so returning it relies on trace
            // running that block; otherwise reading the lateinit local throws.
            lateinit var result: BuiltData
            holder.tracer.trace("dataBuilder", holder.dataBuilderSection) {
                result = calculator.buildData()
            }
            result
        }
        1 -> {
            lateinit var result: Bounds
            holder.tracer.trace("positioner", holder.positionerSection) {
                result = currentBounds()
            }
            result
        }
        else -> currentBounds()
    }

    // Empty bounds while the current size is not valid.
    private fun currentBounds(): Bounds {
        val size = (holder.sizeProvider() as Size).takeIf { it.isValid() }
        return if (size == null) {
            Bounds.EMPTY
        } else {
            calculator.boundsOf(size).offsetBy(positionOf(size))
        }
    }
}
