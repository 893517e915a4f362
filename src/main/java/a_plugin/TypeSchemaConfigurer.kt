package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class TypeSchemaConfigurer : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        (p1 as InsetterApplyTypeDsl).margin(bottom = true, horizontal = true)
    }
}
