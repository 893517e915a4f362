/*
 * Serves five callbacks by kind, all sharing one density and one mutable state. Kind 0 stores a
 * text line height in dp. Kinds 1 and 3 pair a provider with a kind 2 or kind 4 callback over the
 * same state. Kinds 2 and 4, which cover every kind other than 0, 1 and 3, store a dp size
 * converted to whole pixels.
 */
package a_plugin

class SizeCaptureLambda(
    val density: DensityScope,
    val state: MutableValue,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val layoutResult = p1 as LayoutResultInfo
                val paragraph = layoutResult.paragraph
                // Runs only when paragraph.f is positive. The height is b(0) minus f(0), and the
                // state is written only when the dp value differs from the stored one.
                if (paragraph.f > 0) {
                    val lineHeight = paragraph.b(0) - layoutResult.paragraph.f(0)
                    val lineHeightDp = with(density) { lineHeight.toDp() }
                    val state = this.state
                    if (lineHeightDp != state.value as DpValue) {
                        state.value = lineHeightDp
                    }
                }
                return Unit
            }
            1 -> {
                val function = p1 as Function0<*>
                // Kind 1 pairs ProviderLambda 17 with a kind 2 callback. Kind 3 below pairs
                // ProviderLambda 20 with a kind 4 callback.
                return PairedCallbacks.create(ProviderLambda(17, function), SizeCaptureLambda(density, state, 2))
            }
            2 -> {
                val size = p1 as DpSizeValue
                val width = size.width
                val density = this.density
                // Width in the high 32 bits, height in the low 32 bits
                val packed = (with(density) { width.roundToPx() }.toLong() shl 32) or
                    (with(density) { size.height.roundToPx() }.toLong() and 0xffffffffL)
                // For example, 10 x 20 dp at density 2 rounds to 20 and 40 px and packs as (20 shl
                // 32) or 40. The 0xffffffff mask keeps a negative height out of the high half.
                val intSize = IntSizeValue(packed)
                this.state.value = intSize
                return Unit
            }
            3 -> {
                val function = p1 as Function0<*>
                return PairedCallbacks.create(ProviderLambda(20, function), SizeCaptureLambda(density, state, 4))
            }
            else -> {
                val size = p1 as DpSizeValue
                val width = size.width
                val density = this.density
                // Same packing as kind 2: width in the high 32 bits and height in the low 32 bits.
                val packed = (with(density) { width.roundToPx() }.toLong() shl 32) or
                    (with(density) { size.height.roundToPx() }.toLong() and 0xffffffffL)
                val intSize = IntSizeValue(packed)
                this.state.value = intSize
                return Unit
            }
        }
    }
}
