package a_plugin

class TypeConfigurer8 : (TypeBuilder) -> Unit {
  override fun invoke(p1: TypeBuilder) {
    // Applies the same fixed options to every builder it is given.
    TypeBuilder.applyOptions(p1, true, false, 103)
  }
}
