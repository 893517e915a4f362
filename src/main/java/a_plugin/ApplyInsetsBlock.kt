package a_plugin

class ApplyInsetsBlock : (InsetsBuilder) -> Unit {
    override fun invoke(insetsBuilder: InsetsBuilder) {
        // Registers TypeConfigurator7 under type 647 each time this block runs.
        insetsBuilder.type(647, TypeConfigurator7())
    }
}
