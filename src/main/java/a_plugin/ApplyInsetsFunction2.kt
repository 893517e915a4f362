package a_plugin

/**
 * Configures the builder with one fixed type mask and configurator.
 */
class ApplyInsetsFunction2 : Function1<InsetsBuilder, Unit> {
    override fun invoke(builder: InsetsBuilder) {
        // 647 is the mask of the inset types to apply
        builder.type(647, TypeConfigurator8())
    }
}
