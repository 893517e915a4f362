package a_plugin

class ApplyInsetsLambda6 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not an InsetsBuilder throws ClassCastException.
        val builder = p1 as InsetsBuilder
        builder.type(647, InsetsTypeLambda())
        return Unit
    }
}
