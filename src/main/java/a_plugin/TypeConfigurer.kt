package a_plugin

class TypeConfigurer : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val builder = p1 as TypeBuilder
        // Always passes false and 111, whatever the builder holds.
        TypeBuilder.applyFlags(builder, false, 111)
    }
}
