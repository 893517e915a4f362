/*
 * Insetter DSL block that passes 647 and a new InsetsConfigurator to the builder's type call.
 */
package a_plugin

import kotlin.Unit
import kotlin.jvm.functions.Function1
import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsFunction3 : Function1<InsetterDsl, Unit> {
  override fun invoke(builder: InsetterDsl) {
    builder.type(647, InsetsConfigurator())
  }
}
