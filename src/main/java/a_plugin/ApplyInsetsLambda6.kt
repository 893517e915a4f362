package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsLambda6 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not an InsetterDsl throws ClassCastException.
        val builder = p1 as InsetterDsl
        builder.type(647, InsetsTypeLambda())
        return Unit
    }
}
