package a_plugin

class ApplyInsetsLambda : (InsetsBuilder) -> Unit {
    override fun invoke(insetter: InsetsBuilder) {
        // A new TypeConfigurer is created on every invoke.
        insetter.type(647, TypeConfigurer())
    }
}
