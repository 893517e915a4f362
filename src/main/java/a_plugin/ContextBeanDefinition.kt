package a_plugin

class ContextBeanDefinition(beanDefinition: BeanDefinition) : BeanDefinitionBase(beanDefinition) {
    /**
     * Creation failures surface as BeanCreationException; resolution is delegated wholly to
     * resolveBean.
     */
    @Throws(BeanCreationException::class)
    override fun resolve(context: BeanContext): Any = resolveBean(context)
}
