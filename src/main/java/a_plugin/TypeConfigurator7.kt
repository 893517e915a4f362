/*
 * Applies the chosen insets as bottom and horizontal margins, with no top margin requested.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class TypeConfigurator7 : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.margin(bottom = true, horizontal = true)
    }
}
