package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Each invocation pads the builder's view at the bottom and horizontally.
 */
class BottomHorizontalPaddingLambda : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(bottom = true, horizontal = true)
    }
}
