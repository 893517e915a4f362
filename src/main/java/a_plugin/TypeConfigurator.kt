/*
 * Callback that applies horizontal padding insets through the Insetter type DSL.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeConfigurator : (InsetterApplyTypeDsl) -> Unit {
  override fun invoke(type: InsetterApplyTypeDsl) {
    type.padding(horizontal = true)
  }
}
