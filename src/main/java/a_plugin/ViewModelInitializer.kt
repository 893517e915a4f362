/*
 * Pairs a ViewModel class with a function that builds the instance from CreationExtras.
 */
package a_plugin

import kotlin.reflect.KClass

public class ViewModelInitializer(
    public val clazz: KClass<ViewModel>,
    public val initializer: CreationExtras.() -> ViewModel
) {
    /**
     * Takes a Java Class and converts it with kotlin before delegating to the primary constructor.
     */
    public constructor(
        clazz: Class<ViewModel>,
        initializer: CreationExtras.() -> ViewModel
    ): this(clazz.kotlin, initializer)
}
