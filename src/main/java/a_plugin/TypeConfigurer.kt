package a_plugin

class TypeConfigurer : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val builder = p1 as TypeBuilder
        builder.margin(horizontal = true)
    }
}
