package a_plugin

/** A [Function1] used as the applyInsetter block that configures the given [InsetsBuilder]. */
class ApplyInsetterFunction : Function1<InsetsBuilder, Unit> {
    override operator fun invoke(insetsBuilder: InsetsBuilder) {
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
