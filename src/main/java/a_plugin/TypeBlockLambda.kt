package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class TypeBlockLambda() : Function1<InsetterApplyTypeDsl, Unit> {
    /**
     * Pads the view horizontally by the insets.
     */
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(horizontal = true)
    }
}
