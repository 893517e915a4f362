package a_plugin

class InsetsApplier8 : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {

        // Each call registers a new InsetsHandler under key 647.
        builder.add(647, InsetsHandler())
    }
}
