package a_plugin

/**
 * Configures the insets type it is applied to.
 */
class TypeBlockAction : (InsetTypeScope) -> Unit {
    override fun invoke(scope: InsetTypeScope) {
        scope.padding(top = true, horizontal = true)
    }
}
