/*
 * Configures an Insetter type so its insets apply as bottom and horizontal margins.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeSetupLambda : (InsetterApplyTypeDsl) -> kotlin.Unit {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.margin(bottom = true, horizontal = true)
    }
}
