package a_plugin

class InsetsLambda() : (InsetsBuilder) -> Unit {
    override fun invoke(p1: InsetsBuilder) {
        // Registers a new TypeBlock under 647 on every invocation.
        p1.type(647, TypeBlock());
    }
}
