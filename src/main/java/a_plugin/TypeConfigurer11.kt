/*
 * Configures an insetter apply-type block to apply insets as horizontal margins.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurer11 : Function1<InsetterApplyTypeDsl, Unit> {

    override fun invoke(type: InsetterApplyTypeDsl) {
        type.margin(horizontal = true)
    }
}
