package a_plugin

/**
 * Same mask as the system bars applier; only the configurer differs.
 */
class ImeInsetsApplier : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {
        // 647 is the inset type mask
        builder.add(647, TypeConfigurer5())
    }
}
