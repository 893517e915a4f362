package a_plugin

class SettingsTypeBlock : Function1<TypeBuilder, Unit> {
    override fun invoke(typeBuilder: TypeBuilder) {
        // Fixed arguments; every invocation applies the same false and 109.
        TypeBuilder.applyFlags(typeBuilder, false, 109)
    }
}
