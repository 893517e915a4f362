package a_plugin

import kotlin.Unit
import kotlin.jvm.functions.Function1

class ApplyInsetsFunction3 : Function1<InsetsBuilder, Unit> {
  override fun invoke(builder: InsetsBuilder) {
    // Each call registers a new InsetsConfigurator for the given type.
    builder.type(647, InsetsConfigurator())
  }
}
