package a_plugin

class TypeConfigBlock : (TypeBuilder) -> Unit {
  override fun invoke(it: TypeBuilder) {
    // Applies fixed options to whichever builder this block is invoked with.
    TypeBuilder.applyOptions(it, true, false, 0x6D)
  }
}
