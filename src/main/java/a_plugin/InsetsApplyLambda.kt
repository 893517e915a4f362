/*
 * An Insetter DSL block that registers an InsetsListener for a single inset type mask.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

internal class InsetsApplyLambda : Function1<InsetterDsl, Unit> {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647, InsetsListener())
    }
}
