package a_plugin

import kotlin.jvm.functions.Function1

class ExpandTypeBlock : Function1<TypeBuilder, Unit> {
    override fun invoke(p1: TypeBuilder) {
        // Applies the same fixed options to every builder it receives.
        p1.padding(bottom = true, horizontal = true)
        return Unit
    }
}
