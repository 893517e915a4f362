/*
 * An Insetter type block that applies insets as bottom and horizontal padding.
 */
package a_plugin

import kotlin.jvm.functions.Function1
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class ExpandTypeBlock : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(bottom = true, horizontal = true)
    }
}
