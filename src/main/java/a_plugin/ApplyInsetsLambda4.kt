package a_plugin

import kotlin.jvm.functions.Function1

class ApplyInsetsLambda4 : Function1<InsetsBuilder, Unit> {
    /**
     * Adds one inset entry for every type in the mask.
     */
    override fun invoke(block: InsetsBuilder) {
        // 647 is a bit mask of inset types
        block.type(647, TypeSetupLambda())
    }
}
