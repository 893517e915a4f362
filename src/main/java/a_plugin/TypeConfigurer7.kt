package a_plugin

class TypeConfigurer7 : (TypeBuilder) -> Unit {
    /**
     * Applies the same fixed arguments to every TypeBuilder it receives.
     */
    override fun invoke(type: TypeBuilder) {
        type.margin(bottom = true, horizontal = true)
    }
}
