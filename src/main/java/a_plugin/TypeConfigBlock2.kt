package a_plugin

class TypeConfigBlock2 : (TypeBuilder) -> Unit {
    override fun invoke(builder: TypeBuilder) {
        builder.padding(top = true, horizontal = true)
    }
}
