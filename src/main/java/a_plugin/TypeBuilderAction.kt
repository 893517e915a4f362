/*
 * Insetter type action that applies the matched insets as bottom padding only.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeBuilderAction : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(type: InsetterApplyTypeDsl) {
        type.padding(bottom = true)
    }
}
