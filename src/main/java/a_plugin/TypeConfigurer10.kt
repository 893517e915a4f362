package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Each invocation pads the builder's view at the bottom and horizontally.
 */
class TypeConfigurer10 : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(p1: InsetterApplyTypeDsl) {
        p1.padding(bottom = true, horizontal = true)
    }
}
