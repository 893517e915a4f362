package a_plugin

class TypeConfigurator5 : Function1<TypeBuilder, Unit> {
    override fun invoke(v: TypeBuilder) {
        // Passes fixed arguments; their meaning belongs to TypeBuilder.configure.
        TypeBuilder.configure(v, true, false, 109)
    }

}
