package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Registers an [ObjectTypeConfigurer] for the inset types in mask 647.
 */
class InsetsApplier2 : (InsetterDsl) -> Unit {

    override fun invoke(provide: InsetterDsl) {
        // The configurer is created anew on each invoke.
        provide.type(647, ObjectTypeConfigurer())
    }

}
