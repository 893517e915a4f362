/*
 * Insetter setup that applies the matched insets as bottom and horizontal padding.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeInitializer2() : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(builder: InsetterApplyTypeDsl) {
        builder.padding(bottom = true, horizontal = true)
    }
}
