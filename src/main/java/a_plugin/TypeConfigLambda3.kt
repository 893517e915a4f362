package a_plugin

import kotlin.Unit

class TypeConfigLambda3 : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        // Every call passes the same fixed arguments to setFlags.
        TypeBuilder.setFlags(builder, true, false, 103)
    }
}
