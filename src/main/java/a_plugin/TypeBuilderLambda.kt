package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeBuilderLambda : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(it: InsetterApplyTypeDsl) {
        it.margin(horizontal = true)
    }
}
