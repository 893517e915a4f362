/*
 * Creates one instance per scope id for a bean definition and reuses it on later lookups from that
 * scope. Lookups from scopes with a non-matching qualifier are rejected.
 */
package a_plugin

import org.koin.core.definition.BeanDefinition

class ScopedFactory<T>(
    beanDefinition: BeanDefinition,
    private val eager: Boolean = true
) : InstanceFactory<T>(beanDefinition) {

    private val instances = hashMapOf<String, T>()

    @Throws(MessageException::class)
    override fun get(context: BeanContext): T {
        // Either the scope's own qualifier or the context's alternate qualifier may match.
        if (!(context.scope.scopeQualifier == beanDefinition.scopeQualifier ||
                context.alternateScopeQualifier == beanDefinition.scopeQualifier)
        ) {
            error("Wrong Scope qualifier: trying to open instance for ${context.scope.id} in $beanDefinition")
        }
        // Locking the factory keeps two threads from creating separate instances for the same
        // scope id.
        synchronized(this) {
            // Creates the instance for this scope only once
            if (!instances.containsKey(context.scope.id)) {
                instances[context.scope.id] = create(context)
            }
        }
        return instances[context.scope.id]
            ?: throw MessageException(
                "Factory.get -Scoped instance not found for ${context.scope.id} in $beanDefinition"
            )
    }
}
