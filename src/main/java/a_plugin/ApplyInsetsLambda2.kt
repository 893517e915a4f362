package a_plugin

class ApplyInsetsLambda2 : Function1<InsetsBuilder, Unit> {

    override fun invoke(builder: InsetsBuilder) {
        // Each call registers a new SettingsTypeBlock under 647.
        builder.type(647, SettingsTypeBlock())
    }
}
