/*
 * Passes a new InsetsListener to an Insetter builder's type call with the value 647.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsFunction : Function1<InsetterDsl, Unit> {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647, InsetsListener())
    }
}
