package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class TypeConfigurator6 : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(p1: InsetterApplyTypeDsl) {
        p1.padding(right = true, bottom = true)
    }

}
