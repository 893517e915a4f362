package a_plugin

internal class TypeSchemaConfigurer : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The argument must be a TypeBuilder, otherwise ClassCastException is thrown.
        TypeBuilder.configure(p1 as TypeBuilder, true, 103)
    }
}
