package a_plugin

class InsetsInitializer : Function1<InsetsBuilder, Unit> {
    override fun invoke(p1: InsetsBuilder) {
        // Registers an InsetsTypeLambda under type 647 on the given builder.
        p1.applyType(647, InsetsTypeLambda())
    }
}
