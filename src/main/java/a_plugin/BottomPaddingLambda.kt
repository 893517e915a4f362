/*
 * An Insetter callback that pads only the view's bottom edge.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class BottomPaddingLambda : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(bottom = true)
    }
}
