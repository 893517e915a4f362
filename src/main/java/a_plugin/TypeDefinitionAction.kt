package a_plugin

import kotlin.Unit
import kotlin.jvm.functions.Function1

class TypeDefinitionAction : Function1<TypeBuilder, Unit> {
    override fun invoke(ty: TypeBuilder) {
        ty.padding(horizontal = true)
    }
}
