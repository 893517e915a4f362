package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurer7 : (InsetterApplyTypeDsl) -> Unit {
    /**
     * Applies the same fixed arguments to every InsetterApplyTypeDsl it receives.
     */
    override fun invoke(type: InsetterApplyTypeDsl) {
        type.margin(bottom = true, horizontal = true)
    }
}
