/*
 * Calls the insetter's type with a fixed number and a TypeConfigurer.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsLambda : (InsetterDsl) -> Unit {
    override fun invoke(insetter: InsetterDsl) {
        insetter.type(647, TypeConfigurer())
    }
}
