package a_plugin

internal class TypeStyleConfigurator : Function1<TypeBuilder, Unit> {
    /**
     * Applies options to the given builder through the static helper.
     */
    override fun invoke(ty: TypeBuilder) {
        TypeBuilder.applyOptions(ty, true, false, 79)
    }
}
