package a_plugin

class SettingsTypeBlock : Function1<TypeBuilder, Unit> {
    override fun invoke(typeBuilder: TypeBuilder) {
        typeBuilder.margin(top = true, horizontal = true)
    }
}
