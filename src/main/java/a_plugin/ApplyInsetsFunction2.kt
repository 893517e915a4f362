package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Configures the builder with one fixed type mask and configurator.
 */
class ApplyInsetsFunction2 : Function1<InsetterDsl, Unit> {
    override fun invoke(builder: InsetterDsl) {
        // 647 is the mask of the inset types to apply
        builder.type(647, TopHorizontalMarginLambda())
    }
}
