package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

public class WindowInsetsApplier : Function1<InsetterDsl, Unit> {

    /**
     * Applies BottomPaddingLambda to the inset types that the mask selects.
     */
    public override fun invoke(insetsBuilder: InsetterDsl) {
        // 647 is a bit mask of window inset types.
        insetsBuilder.type(647,
            BottomPaddingLambda())
    }

}
