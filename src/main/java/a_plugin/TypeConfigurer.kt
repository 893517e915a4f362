package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurer : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val builder = p1 as InsetterApplyTypeDsl
        builder.margin(horizontal = true)
    }
}
