package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

internal class InsetsApplyLambda : Function1<InsetterDsl, Unit> {
    override fun invoke(it: InsetterDsl) {
        // Each invocation registers a new InsetsListener under 647.
        it.type(647, InsetsListener())
    }
}
