package a_plugin

internal class TypeSchemaConfigurer : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        (p1 as TypeBuilder).margin(bottom = true, horizontal = true)
    }
}
