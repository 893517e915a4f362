/*
 * Holds five lists of registrations and builds them through a mutable Builder. A Builder can start
 * empty or from an existing registry, whose lists it copies, so new entries go after the old ones.
 * build snapshots each list with toImmutableList. Typed add helpers exist for outputs and
 * converters, while the other lists are filled through the public ArrayLists.
 */
package a_plugin

class Registry2 private constructor(
    val inputs: List<Any>,
    val outputs: List<Pair<ComponentFactory, Class<*>>>,
    val nodes: List<Any>,
    val converters: List<Pair<ComponentDescriptor, Class<*>>>,
    val extras: List<Any>
) {
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    class Builder() {
        // The property initializers run as part of the primary constructor before this body, so
        // the copied entries land in lists that already exist.
        constructor(registry: Registry2): this() {
            inputs.addAll(registry.inputs)
            outputs.addAll(registry.outputs)
            nodes.addAll(registry.nodes)
            converters.addAll(registry.converters)
            extras.addAll(registry.extras)
        }

        val inputs = arrayListOf<Any>()
        val outputs = arrayListOf<Pair<ComponentFactory, Class<*>>>()
        val nodes = arrayListOf<Any>()
        val converters = arrayListOf<Pair<ComponentDescriptor, Class<*>>>()
        val extras = arrayListOf<Any>()

        fun addFactory(factory: ComponentFactory, type: Class<*>) {
            outputs += factory to type
        }

        fun addDescriptor(descriptor: ComponentDescriptor, type: Class<*>) {
            converters += descriptor to type
        }

        fun build(): Registry2 =
            Registry2(
                inputs = inputs.toImmutableList(),
                outputs = outputs.toImmutableList(),
                nodes = nodes.toImmutableList(),
                converters = converters.toImmutableList(),
                extras = extras.toImmutableList()
            )
    }
}
