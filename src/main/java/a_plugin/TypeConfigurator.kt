package a_plugin

class TypeConfigurator : (TypeBuilder) -> Unit {
  override fun invoke(type: TypeBuilder) {
    type.padding(horizontal = true)
  }
}
