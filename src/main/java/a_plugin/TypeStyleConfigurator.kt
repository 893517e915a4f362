package a_plugin

internal class TypeStyleConfigurator : Function1<TypeBuilder, Unit> {
    /**
     * Pads the view by the insets on every side.
     */
    override fun invoke(ty: TypeBuilder) {
        ty.padding(horizontal = true, vertical = true)
    }
}
