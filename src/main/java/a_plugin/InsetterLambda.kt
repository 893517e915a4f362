package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

// Applies the inset configuration for type mask 647.
class InsetterLambda : Function1<Any?, Unit> {
    /**
     * Every call registers a new PaddingInsetConfig instance on the builder.
     */
    override fun invoke(p1: Any?) {
        val builder = p1 as InsetterDsl
        builder.inset(647, PaddingInsetConfig())
    }
}
