package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class TypeStyleConfigurator : Function1<InsetterApplyTypeDsl, Unit> {
    /**
     * Pads the view by the insets on every side.
     */
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(horizontal = true, vertical = true)
    }
}
