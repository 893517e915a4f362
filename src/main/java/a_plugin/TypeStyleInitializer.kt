/*
 * Insetter block that applies the given insets as horizontal padding only.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeStyleInitializer : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(target: InsetterApplyTypeDsl) {
        target.padding(horizontal = true)
    }
}
