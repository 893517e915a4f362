package a_plugin

/**
 * Called for each builder, and applies InsetsTypeApplier to one fixed mask.
 */
internal class InsetterApplier : (InsetsBuilder) -> Unit {
    override fun invoke(insetter: InsetsBuilder) {
        // 647 is the mask of the inset types to handle
        insetter.type(647, InsetsTypeApplier())
    }
}
