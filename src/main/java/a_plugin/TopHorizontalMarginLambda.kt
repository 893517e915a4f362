/*
 * An Insetter type block that turns the insets into top and horizontal margins.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TopHorizontalMarginLambda : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.margin(top = true, horizontal = true)
    }
}
