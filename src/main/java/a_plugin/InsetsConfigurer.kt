package a_plugin

/**
 * Inset setup used with applyInsetter.
 */
class InsetsConfigurer : (InsetsBuilder) -> Unit {
    /**
     * Each call hands the builder 647 with a fresh TypeConfigurer7.
     */
    override fun invoke(builder: InsetsBuilder) {
        builder.applyTypes(
            647,
            TypeConfigurer7()
        )
    }
}
