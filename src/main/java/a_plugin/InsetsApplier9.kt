package a_plugin

internal class InsetsApplier9 : Function1<InsetsBuilder, Unit> {
    /**
     * Registers one inset type, configured by a new InsetsTypeConfigurator each call.
     */
    override fun invoke(insetter: InsetsBuilder) {
        insetter.type(647, InsetsTypeConfigurator())
    }
}
