package a_plugin

/** Pads the view by the system bars' and cutout's insets at the top and sides (an app bar under a transparent status bar). */
class InsetsListener : (TypeBuilder) -> Unit {
    override fun invoke(type: TypeBuilder) {
        type.padding(horizontal = true, top = true)
    }
}
