package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Configures the insets type it is applied to.
 */
class TypeBlockAction : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(scope: InsetterApplyTypeDsl) {
        scope.padding(top = true, horizontal = true)
    }
}
