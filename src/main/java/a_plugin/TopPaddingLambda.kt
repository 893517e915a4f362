/*
 * An Insetter type block that pads the top by the insets, never the sides.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TopPaddingLambda : Function1<InsetterApplyTypeDsl, Unit> {
  override fun invoke(type: InsetterApplyTypeDsl) {
      type.padding(top = true, horizontal = false)
  }
}
