/*
 * Insetter DSL block calling type with 647 and a new TypeInitializer.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsApplierLambda : Function1<InsetterDsl, Unit> {
  override fun invoke(p1: InsetterDsl) {
    p1.type(647, TypeInitializer())
  }
}
