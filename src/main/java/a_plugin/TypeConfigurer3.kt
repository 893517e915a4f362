package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurer3 : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(option: InsetterApplyTypeDsl) {
        option.padding(bottom = true, horizontal = true)
    }
}
