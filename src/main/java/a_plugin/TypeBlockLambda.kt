package a_plugin

internal class TypeBlockLambda() : Function1<TypeBuilder, Unit> {
    /**
     * Pads the view horizontally by the insets.
     */
    override fun invoke(ty: TypeBuilder) {
        ty.padding(horizontal = true)
    }
}
