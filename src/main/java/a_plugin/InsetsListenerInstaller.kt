package a_plugin

class InsetsListenerInstaller : Function1<InsetsBuilder, Unit> {
    /**
     * The numeric type is passed through as it is, with a new TypeBuilderAction on each call.
     */
    override fun invoke(builder: InsetsBuilder) {
        builder.type(647, TypeBuilderAction())
    }
}
