/*
 * An Insetter type configuration that applies the inset types as padding on the right and bottom
 * edges only.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class TypeConfigurator6 : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(right = true, bottom = true)
    }

}
