package a_plugin

class TypeConfigurer11 : Function1<TypeBuilder, Unit> {

    /**
     * Gives every builder passed in the same fixed flag setting.
     */
    override fun invoke(type: TypeBuilder) {
        type.margin(horizontal = true)
    }
}
