package a_plugin

/**
 * Same mask as the IME applier; only the configurer differs.
 */
class SystemBarsInsetsApplier : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {
        // 647 is the inset type mask
        builder.type(647, ListTypeConfigurer())
    }
}
