package a_plugin

class TypeConfigurer4 : Function1<Any?, Any?> {

    /**
     * Throws ClassCastException unless given a TypeScope, and always returns Unit.
     */
    override fun invoke(o: Any?): Any? {
        val type = o as TypeScope
        TypeScope.configure(type, false, 111)
        return Unit
    }
}
