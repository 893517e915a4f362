package a_plugin

class TypeConfigurer2 : Function1<TypeBuilder, Unit> {
    override fun invoke(t: TypeBuilder) {
        t.padding(bottom = true, horizontal = true)
    }
}
