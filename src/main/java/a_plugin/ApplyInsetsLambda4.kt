package a_plugin

import kotlin.jvm.functions.Function1
import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsLambda4 : Function1<InsetterDsl, Unit> {
    /**
     * Adds one inset entry for every type in the mask.
     */
    override fun invoke(block: InsetterDsl) {
        // 647 is a bit mask of inset types
        block.type(647, TypeSetupLambda())
    }
}
