/*
 * Wraps a Koin BeanDefinition so that resolving it against a BeanContext delegates to resolveBean.
 */
package a_plugin

import org.koin.core.definition.BeanDefinition

class ContextBeanDefinition(beanDefinition: BeanDefinition) : BeanDefinitionBase(beanDefinition) {
    @Throws(BeanCreationException::class)
    override fun resolve(context: BeanContext): Any = resolveBean(context)
}
