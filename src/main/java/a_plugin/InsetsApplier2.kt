package a_plugin

/**
 * Registers an [ObjectTypeConfigurer] for the inset types in mask 647.
 */
class InsetsApplier2 : (InsetsBuilder) -> Unit {

    override fun invoke(provide: InsetsBuilder) {
        // The configurer is created anew on each invoke.
        provide.type(647, ObjectTypeConfigurer())
    }

}
