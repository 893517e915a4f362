package a_plugin

class InsetsApplier3 : (InsetsBuilder) -> Unit {
    override fun invoke(insetsBuilder: InsetsBuilder) {
        // Every invocation registers a new InsetsListener instance.
        insetsBuilder.type(647, InsetsListener())
    }
}
