/*
 * Configures an insetter builder by applying inset types 647, with a new InsetterTypeAltLambda as
 * the per-type setup.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetterAltLambda : Function1<InsetterDsl, Unit> {
    override fun invoke(builder: InsetterDsl) {
        builder.applyTypes(647, InsetterTypeAltLambda())
    }
}
