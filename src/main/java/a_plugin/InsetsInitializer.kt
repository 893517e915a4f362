/*
 * Insetter configuration callback that passes 647 and a new InsetsTypeLambda to applyType.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsInitializer : Function1<InsetterDsl, Unit> {
    override fun invoke(p1: InsetterDsl) {
        p1.applyType(647, InsetsTypeLambda())
    }
}
