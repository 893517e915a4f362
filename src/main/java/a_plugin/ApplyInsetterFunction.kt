package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/** A [Function1] used as the applyInsetter block that configures the given [InsetterDsl]. */
class ApplyInsetterFunction : Function1<InsetterDsl, Unit> {
    override operator fun invoke(insetsBuilder: InsetterDsl) {
        with(insetsBuilder) {
            // Insets of the types in mask 647 are given zero padding by the configurator.
            applyType(
                // Inset type mask
                647,
                ZeroPaddingInsetsBuilderConfigurator()
            )
        }
    }
}
