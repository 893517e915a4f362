package a_plugin

class ApplyInsetterAltLambda : Function1<InsetsBuilder, Unit> {
    override fun invoke(builder: InsetsBuilder) {
        // Uses the same mask, 647, as ApplyInsetterLambda; only the type lambda differs.
        builder.applyTypes(647, InsetterTypeAltLambda())
    }
}
