/*
 * Tells an Insetter type block to apply insets as bottom and horizontal padding only; the top is
 * left alone.
 */
package a_plugin

import kotlin.Unit
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigLambda3 : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(builder: InsetterApplyTypeDsl) {
        builder.padding(bottom = true, horizontal = true)
    }
}
