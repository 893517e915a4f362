package a_plugin

class TypeConfigurer8 : (TypeBuilder) -> Unit {
  override fun invoke(p1: TypeBuilder) {
    p1.padding(bottom = true, horizontal = true)
  }
}
