package a_plugin

class InsetsApplier5 : (InsetsBuilder) -> Unit {

    override fun invoke(p: InsetsBuilder) {
        // A new InsetsHandler is created on every invocation.
        p.applyForTypes(647, InsetsHandler())
    }
}
