package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurator5 : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(v: InsetterApplyTypeDsl) {
        v.padding(top = true, horizontal = true)
    }

}
