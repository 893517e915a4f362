package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Each invocation registers a BottomHorizontalPaddingLambda for insets type 647.
 */
class InsetsApplier11 : Function1<InsetterDsl, Unit> {
	override fun invoke(insets: InsetterDsl) {
		insets.type(647, BottomHorizontalPaddingLambda())
	}
}
