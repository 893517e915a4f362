/*
 * Same Insetter DSL call as ApplyInsetsBlock, but configured by a TypeStyleConfigurator instead.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsBlockAlt : (InsetterDsl) -> Unit {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647, TypeStyleConfigurator())
    }
}
