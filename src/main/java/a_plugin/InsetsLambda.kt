package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsLambda() : (InsetterDsl) -> Unit {
    override fun invoke(p1: InsetterDsl) {
        // Registers a new TypeBlock under 647 on every invocation.
        p1.type(647, TypeBlock());
    }
}
