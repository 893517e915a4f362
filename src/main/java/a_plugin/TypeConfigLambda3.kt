package a_plugin

import kotlin.Unit

class TypeConfigLambda3 : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        builder.padding(bottom = true, horizontal = true)
    }
}
