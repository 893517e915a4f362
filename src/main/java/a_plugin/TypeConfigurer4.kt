package a_plugin

class TypeConfigurer4 : Function1<Any?, Any?> {

    /**
     * Throws ClassCastException unless given a TypeBuilder, and always returns Unit.
     */
    override fun invoke(o: Any?): Any? {
        val type = o as TypeBuilder
        type.margin(horizontal = true)
        return Unit
    }
}
