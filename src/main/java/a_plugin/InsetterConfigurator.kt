package a_plugin

class InsetterConfigurator : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {
        // Each invocation registers a new InsetterTypeBlock under type 647 on the given builder.
        builder.type(647, InsetterTypeBlock())
    }
}
