/*
 * Casts its argument to an Insetter type builder and applies those inset types as horizontal
 * margins.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurer : (Any?) -> Unit {
    override fun invoke(typeBuilder: Any?) {
        val builder = typeBuilder as InsetterApplyTypeDsl
        builder.margin(horizontal = true)
    }
}
