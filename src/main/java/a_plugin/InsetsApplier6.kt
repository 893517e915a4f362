package a_plugin

/**
 * Registers an insets type block on the insetter it is applied to.
 */
class InsetsApplier6 : (InsetterScope) -> Unit {
    override fun invoke(scope: InsetterScope) {
        // Each call registers a fresh InsetTypeBlock under the same type value.
        scope.type(647, InsetTypeBlock())
    }
}
