/*
 * Insetter type configuration that applies the insets as bottom and horizontal margins.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class TypeConfigLambda4 : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(type: InsetterApplyTypeDsl) {
        type.margin(bottom = true, horizontal = true)
    }
}
