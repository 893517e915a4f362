/*
 * Insetter configuration that applies the insets as bottom and horizontal padding, leaving the top
 * edge unchanged.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurer8 : (InsetterApplyTypeDsl) -> Unit {
  override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
    typeBuilder.padding(bottom = true, horizontal = true)
  }
}
