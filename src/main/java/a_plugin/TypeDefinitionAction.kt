/*
 * Insetter DSL action that applies the matched window insets as horizontal padding, leaving the
 * top and bottom padding unchanged.
 */
package a_plugin

import kotlin.Unit
import kotlin.jvm.functions.Function1
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeDefinitionAction : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(horizontal = true)
    }
}
