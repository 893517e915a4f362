package a_plugin

class TypeConfigBlock : (TypeBuilder) -> Unit {
  override fun invoke(it: TypeBuilder) {
    it.padding(top = true, horizontal = true)
  }
}
