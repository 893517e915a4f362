package a_plugin

class InsetsApplierLambda : Function1<InsetsBuilder, Unit> {
  override fun invoke(p1: InsetsBuilder) {
    // Registers TypeInitializer under type 647 on the builder it is given.
    p1.type(647, TypeInitializer())
  }
}
