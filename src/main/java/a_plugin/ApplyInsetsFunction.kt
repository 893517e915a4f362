package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsFunction : Function1<InsetterDsl, Unit> {
    /**
     * Each call passes a new InsetsListener.
     */
    override fun invoke(p1: InsetterDsl) {
        p1.type(647, InsetsListener())
    }
}
