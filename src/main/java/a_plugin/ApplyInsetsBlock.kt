/*
 * Insetter DSL block calling type with 647 and a TypeConfigurator7.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsBlock : (InsetterDsl) -> Unit {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647, TypeConfigurator7())
    }
}
