package a_plugin

class ApplyInsetsLambda : (InsetterConfig) -> Unit {
    override fun invoke(insetter: InsetterConfig) {
        // A new TypeConfigurer is created on every invoke.
        insetter.type(647, TypeConfigurer())
    }
}
