package a_plugin

class TypeStyleAction : (TypeBuilder) -> Unit {
    override fun invoke(it: TypeBuilder) {
        // Applies the same fixed options to every builder passed in.
        it.padding(top = true)
    }
}
