/*
 * Insetter callback that applies inset padding to the top and horizontal edges only.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurator5 : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(top = true, horizontal = true)
    }

}
