/*
 * Applies inset types 647 to the insetter builder, with a new InsetterTypeLambda as the per-type
 * setup.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetterLambda : Function1<InsetterDsl, Unit> {
    override fun invoke(builder: InsetterDsl) {
        builder.applyTypes(647, InsetterTypeLambda())
    }
}
