package a_plugin

class TypeConfigurer5 : Function1<TypeBuilder, Unit> {
  override fun invoke(type: TypeBuilder) {
      type.padding(top = true, horizontal = false)
  }
}
