package a_plugin

class TypeConfigurator5 : Function1<TypeBuilder, Unit> {
    override fun invoke(v: TypeBuilder) {
        v.padding(top = true, horizontal = true)
    }

}
