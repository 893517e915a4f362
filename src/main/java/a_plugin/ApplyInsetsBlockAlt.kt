package a_plugin

class ApplyInsetsBlockAlt : (InsetsBuilder) -> Unit {
    override fun invoke(insetsBuilder: InsetsBuilder) {
        // Same type 647 as ApplyInsetsBlock, but registers TypeStyleConfigurator instead.
        insetsBuilder.type(647, TypeStyleConfigurator())
    }
}
