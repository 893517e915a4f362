package a_plugin

class TypeBlock : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder): Unit {
        // Passes both flags as false, with 119, to TypeBuilder.applyOptions.
        TypeBuilder.applyOptions(builder, false, false, 119)
    }
}
