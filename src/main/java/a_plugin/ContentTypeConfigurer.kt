/*
 * An Insetter type block that applies the matching insets as right and bottom padding.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class ContentTypeConfigurer : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(right = true, bottom = true)
    }
}
