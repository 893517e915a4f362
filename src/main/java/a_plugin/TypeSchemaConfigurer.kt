/*
 * Callback that casts its argument to the Insetter type DSL and applies bottom and horizontal
 * margins.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class TypeSchemaConfigurer : (Any?) -> Unit {

    override fun invoke(typeBuilder: Any?) {
        (typeBuilder as InsetterApplyTypeDsl).margin(bottom = true, horizontal = true)
    }
}
