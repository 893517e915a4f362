package a_plugin

class ListTypeConfigurer : Function1<TypeBuilder, Unit> {
  override fun invoke(type: TypeBuilder) {
    type.margin(bottom = true, horizontal = true)
  }
}
