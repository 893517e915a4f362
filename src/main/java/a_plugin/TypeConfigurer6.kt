package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurer6 : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(obj: InsetterApplyTypeDsl) {
        obj.padding(bottom = true)
    }
}
