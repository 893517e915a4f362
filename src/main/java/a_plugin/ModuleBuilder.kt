/*
 * Collects dependency definitions for one module: keyed factories, single factories, scopes and
 * nested builders, filled through the public add, put and include calls. A builder's identity
 * comes from a random uuid, not from what it holds.
 */
package a_plugin

import kotlin.uuid.Uuid
import org.koin.core.definition.BeanDefinition

class ModuleBuilder public constructor(
    public val enabled: Boolean = false,
) {

    @PublishedApi
    internal val uuid = Uuid.random().toString()

    @PublishedApi
    internal val singleFactories: MutableSet<org.koin.core.definition.BeanDefinition> = mutableSetOf()

    @PublishedApi
    internal val factoriesByKey: MutableMap<String, a_plugin.BeanDefinitionBase> =
        mutableMapOf()

    @PublishedApi
    internal val scopes: MutableSet<Any> = mutableSetOf()

    @PublishedApi
    internal val modules: MutableList<a_plugin.ModuleBuilder> = mutableListOf()

    public fun includeModules(vararg module: a_plugin.ModuleBuilder) {
        // Builders are appended in call order, and the list keeps duplicates.
        modules.addAll(module)
    }

    public fun registerFactory(instanceFactory: a_plugin.BeanDefinitionBase) {
        val beanDefinition = instanceFactory.beanDefinition

        val clazz = beanDefinition.clazz
        val qualifier = beanDefinition.qualifier
        val scopeQualifier = beanDefinition.scopeQualifier
        val factory = instanceFactory

        // The key joins class name, qualifier value and scope qualifier with colons, so no
        // qualifier gives an empty middle, as in "com.x.Repo::scopeText". Registering the same
        // class, qualifier and scope again replaces the earlier factory.
        val mapping = "${clazz.javaClassName}:${qualifier?.value.orEmpty()}:$scopeQualifier"
        putFactory(mapping, factory)
    }

    public fun addSingleFactory(instanceFactory: org.koin.core.definition.BeanDefinition) {
        // This is a set, so adding a definition that is already present by equals changes nothing.
        singleFactories.add(instanceFactory)
    }

    public fun putFactory(mapping: String, factory: a_plugin.BeanDefinitionBase) {
        factoriesByKey[mapping] = factory
    }

    /**
     * Two builders are equal only when their uuid strings match, so separately created builders
     * with the same definitions compare unequal; hashCode uses the same uuid to stay consistent
     * with equals.
     */
    public override fun equals(other: Any?): Boolean = when (other) {
        is a_plugin.ModuleBuilder -> uuid == other.uuid
        else -> false
    }

    public override fun hashCode(): Int = uuid.hashCode()
}
