/*
 * Insetter block that applies insets as padding on the top and horizontal sides only.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigBlock2 : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(builder: InsetterApplyTypeDsl) {
        builder.padding(top = true, horizontal = true)
    }
}
