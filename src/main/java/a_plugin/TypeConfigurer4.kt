package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurer4 : Function1<Any?, Any?> {

    /**
     * Throws ClassCastException unless given an InsetterApplyTypeDsl, and always returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        val type = input as InsetterApplyTypeDsl
        type.margin(horizontal = true)
        return Unit
    }
}
