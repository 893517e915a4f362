package a_plugin

import kotlin.Unit
import kotlin.jvm.functions.Function1

class TypeDefinitionAction : Function1<TypeBuilder, Unit> {
    override fun invoke(ty: TypeBuilder) {
        // Applies the same fixed options to every builder it receives.
        TypeBuilder.applyOptions(ty, true, false, 111)
    }
}
