package a_plugin

class TypeBuilderAction : (TypeBuilder) -> Unit {
    override fun invoke(type: TypeBuilder) {
        // Marks the built type as neither nullable nor optional.
        type.padding(bottom = true)
    }
}
