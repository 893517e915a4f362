/*
 * Tells Insetter to apply inset padding to the top and horizontal sides.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigBlock : (InsetterApplyTypeDsl) -> Unit {
  override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
    typeBuilder.padding(top = true, horizontal = true)
  }
}
