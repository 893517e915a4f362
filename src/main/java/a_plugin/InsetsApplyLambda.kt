package a_plugin

internal class InsetsApplyLambda : Function1<InsetsBuilder, Unit> {
    override fun invoke(it: InsetsBuilder) {
        // Each invocation registers a new InsetsListener under 647.
        it.type(647, InsetsListener())
    }
}
