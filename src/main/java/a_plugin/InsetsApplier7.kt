package a_plugin

class InsetsApplier7 : Function1<InsetsBuilder, Unit> {
    override fun invoke(p1: InsetsBuilder) {
        val insetsBuilder = p1
        // Registers a new InsetsTypeApplier for type 647 on each call.
        insetsBuilder.type(647, InsetsTypeApplier())
    }
}
