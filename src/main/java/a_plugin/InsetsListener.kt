package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/** Pads the view by the system bars' and cutout's insets at the top and sides (an app bar under a transparent status bar). */
class InsetsListener : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(type: InsetterApplyTypeDsl) {
        type.padding(horizontal = true, top = true)
    }
}
