package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigLambda : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(ty: InsetterApplyTypeDsl) {
        ty.padding(bottom = true, horizontal = true)
    }
}
