package a_plugin

class ApplyInsetterLambda : Function1<InsetsBuilder, Unit> {
    override fun invoke(builder: InsetsBuilder) {
        // Uses the same mask, 647, as ApplyInsetterAltLambda; only the type lambda differs.
        builder.applyTypes(647, InsetterTypeLambda())
    }
}
