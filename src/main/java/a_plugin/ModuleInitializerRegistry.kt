/*
 * Collects one initializer per class, then hands them all to a ModuleInitializerSet.
 */
package a_plugin

import kotlin.reflect.KClass

public class ModuleInitializerRegistry {
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    public fun <T : Any> addInitializer(clazz: KClass<T>, initializer: (Compo.Scope) -> T) {
        // A repeat class throws IllegalArgumentException and leaves the map unchanged.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
        }

        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    internal fun build(): ModuleInitializerSet {
        // Values keep insertion order, since mutableMapOf is a LinkedHashMap.
        return ModuleInitializerSet(*initializers.values.toTypedArray())
    }
}
