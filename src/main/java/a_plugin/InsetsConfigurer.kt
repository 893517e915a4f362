/*
 * Sets up an insetter builder by applying TypeConfigurer7 to a fixed inset type mask.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Inset setup used with applyInsetter.
 */
class InsetsConfigurer : (InsetterDsl) -> Unit {
    override fun invoke(builder: InsetterDsl) {
        builder.applyTypes(
            647,
            TypeConfigurer7()
        )
    }
}
