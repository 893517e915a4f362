package a_plugin

class TypeConfigurer5 : Function1<TypeBuilder, Unit> {
  override fun invoke(type: TypeBuilder) {
      // Applies TypeBuilder.applyOptions with both flags false and the fixed value 109 on every
      // call.
      TypeBuilder.applyOptions(type, false, false, 109)
  }
}
