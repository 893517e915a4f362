package a_plugin

class TypeBlock : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder): Unit {
        builder.padding(bottom = true)
    }
}
