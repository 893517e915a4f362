package a_plugin

internal class TypeBlockLambda() : Function1<TypeBuilder, Unit> {
    /**
     * Yields right=true, every other side false, and nothing consumed.
     */
    override fun invoke(ty: TypeBuilder) {
        // Mask 111 keeps the default of every option except the flag passed as true.
        TypeBuilder.applyOptions(ty, true, false, 111)
    }
}
