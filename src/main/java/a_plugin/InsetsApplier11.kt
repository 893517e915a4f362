package a_plugin

/**
 * Each invocation registers a TypeConfigurer10 for insets type 647.
 */
class InsetsApplier11 : Function1<InsetsBuilder, Unit> {
	override fun invoke(insets: InsetsBuilder) {
		insets.type(647, TypeConfigurer10())
	}
}
