package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurator8 : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.margin(top = true, horizontal = true)
    }
}
