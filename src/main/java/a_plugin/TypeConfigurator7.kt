package a_plugin

internal class TypeConfigurator7 : Function1<TypeBuilder, Unit> {
    /**
     * Applies flags to the given builder through the static helper.
     */
    override fun invoke(ty: TypeBuilder) {
        ty.margin(bottom = true, horizontal = true)
    }
}
