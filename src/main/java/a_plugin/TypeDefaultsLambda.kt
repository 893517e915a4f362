/*
 * When invoked with an InsetterApplyTypeDsl builder, requests padding on its right and bottom
 * sides.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeDefaultsLambda : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(builder: InsetterApplyTypeDsl) {
        builder.padding(right = true, bottom = true)
    }
}
