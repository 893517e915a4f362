/*
 * An Insetter DSL callback that applies the selected inset types as top padding.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeStyleAction : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(top = true)
    }
}
