package a_plugin

class ListTypeConfigurer : Function1<TypeBuilder, Unit> {
  override fun invoke(type: TypeBuilder) {
    // Applies TypeBuilder.applyFlags with true and the fixed value 103 on every call.
    TypeBuilder.applyFlags(type, true, 103)
  }
}
