/*
 * Insetter type block that applies the configured insets as margins on the horizontal sides.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeBuilderLambda : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.margin(horizontal = true)
    }
}
