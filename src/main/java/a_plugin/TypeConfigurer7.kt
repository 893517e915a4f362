package a_plugin

class TypeConfigurer7 : (TypeBuilder) -> Unit {
    /**
     * Applies the same fixed arguments to every TypeBuilder it receives.
     */
    override fun invoke(type: TypeBuilder) {
        TypeBuilder.configure(type, true, 103)
    }
}
