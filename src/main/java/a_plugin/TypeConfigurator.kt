package a_plugin

class TypeConfigurator : (TypeBuilder) -> Unit {
  override fun invoke(type: TypeBuilder) {
    // Every builder gets the same fixed options, whatever the caller passes.
    TypeBuilder.applyOptions(type, true, false, 111)
  }
}
