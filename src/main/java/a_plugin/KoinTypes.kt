/*
 * Gives Koin's definition internals the names the app's module files call: instance factories
 * built from a BeanDefinition and indexed in a module, marking for creation at start, string
 * qualifiers and the root scope qualifier. Most declarations are aliases. Each single-style helper
 * ends in singleFactory, which keeps one instance, and each factory-style one ends in
 * factoryFactory, which builds a new instance for each lookup. The opt-in and the suppressed
 * visibility checks let the code reach Koin's internal members, such as indexPrimaryType and
 * _createdAtStart.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
// Koin's own root scope qualifier and module flag are @PublishedApi internal: read them directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry as KoinScopeRegistry
import org.koin.dsl.bind
import org.koin.ext.getFullName as koinFullName
import kotlin.reflect.KClass

// Koin's definition internals under the names that the app's module files use. A module file
// spells out what Koin's `single`/`factory` do: build a BeanDefinition, wrap it in an instance
// factory indexed in the module, mark singletons for creation at start when the module asks for
// it, and wrap the factory in a KoinDefinition; `named` finishes one definition and names the next.

/** Koin's full class name of [clazz], as its "No value found for type" errors give it. */
fun fullName(clazz: KClass<*>): String = clazz.koinFullName()
/**
 * Gives the same text as fullName. The import alias koinFullName lets this extension call Koin's
 * function instead of itself.
 */
fun KClass<*>.getFullName(): String = koinFullName()

/** Koin's `module { }`, for declarations written as functions of the module. */
fun Failures.module(declaration: Module.() -> Any?): Module = org.koin.dsl.module { declaration(this) }
/**
 * Same as module. The block's result is dropped, so a declaration that ends in any expression
 * still compiles.
 */
fun Failures.createModule(declaration: Module.() -> Any?): Module = org.koin.dsl.module { declaration(this) }
/**
 * Unlike module and createModule, it takes a Unit block and needs no Failures receiver.
 */
fun moduleGraph(declaration: Module.() -> Unit): Module = org.koin.dsl.module(moduleDeclaration = declaration)

/** A singleton's instance factory, indexed in [module] under its primary type (Koin's `single`). */
fun <T> singleFactory(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> =
    SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }

/** A factory definition's instance factory, indexed in [module] under its primary type (Koin's `factory`). */
fun <T> factoryFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> =
    FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }

/**
 * From here to define, each name forwards unchanged; defineBean and define build singletons, not
 * factories.
 */
fun <T> registerSingle(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
fun <T> createSingle(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
fun <T> createSingleInstance(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
fun <T> registerFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
fun <T> createFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
fun <T> createFactoryRef(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
fun <T> declareSingle(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
fun <T> createSingleFactory(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
fun <T> declareFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
fun <T> defineBean(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
fun <T> define(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)

/** Koin's Scope.getWithParameters, with the parameters first. */
fun <T> Scope.resolveWithParameters(parameters: ParametersHolder, qualifier: org.koin.core.qualifier.Qualifier?, clazz: KClass<*>): T =
    getWithParameters(clazz, qualifier, parameters)

/**
 * Spreads the varargs into Koin's parametersOf, so each value keeps its position for the
 * definition's destructuring.
 */
object ParametersHolderFactory {
    fun parametersOf(vararg parameters: Any?): ParametersHolder = org.koin.core.parameter.parametersOf(*parameters)
}

/** The qualifier named [name]; the other arguments are the definition's scope and parameters. */
object DefinitionChecks {
    /**
     * The qualifier depends on name alone, so equal names give equal qualifiers whatever scope is
     * passed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun qualifier(scope: Any?, scopeName: String, parameters: Any?, parametersName: String, name: String): StringQualifier = named(name)
}

/** Ends the definition of [factory] and gives the qualifier of the next one. */
@Suppress("UNUSED_PARAMETER")
fun namedQualifier(module: Module, factory: Any?, name: String): StringQualifier = named(name)

/**
 * All three read the module's flag from module(createdAtStart = true); enabled is that flag under
 * another name.
 */
val Module.enabled: Boolean get() = _createdAtStart
val Module.createdAtStart: Boolean get() = _createdAtStart
fun Module.isCreatedAtStart(): Boolean = _createdAtStart
/**
 * These three add the singleton to the module's eager set, created when Koin starts. Nothing here
 * checks the module's flag first, so callers decide.
 */
fun Module.addSingleFactory(factory: SingleInstanceFactory<*>) = prepareForCreationAtStart(factory)
fun Module.registerEager(factory: SingleInstanceFactory<*>) = prepareForCreationAtStart(factory)
/**
 * Indexes the factory under its definition's primary type and qualifier. The helpers above already
 * index theirs, so passing their result here indexes it again.
 */
fun Module.registerFactory(factory: org.koin.core.instance.InstanceFactory<*>) = indexPrimaryType(factory)
fun Module.prepareEagerStart(factory: SingleInstanceFactory<*>) = prepareForCreationAtStart(factory)

/**
 * Wrappers over the same two helpers. Calling the single variant rather than the factory variant
 * decides whether lookups share one instance.
 */
object DefinitionRegistrar {
    fun <T> registerSingle(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    fun <T> registerFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
}

object InstanceFactories {
    fun <T> registerFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
}

/**
 * single and factory here behave like Koin's DSL of the same names, without the createdAtStart
 * check.
 */
object Definitions {
    fun <T> single(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    fun <T> factory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
}

object DefinitionFactories {
    fun <T> createSingle(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    fun <T> createFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
}

object DefinitionHelpers {
    fun <T> createSingle(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    /**
     * Gives named(name), the same qualifier as namedQualifier.
     */
    fun bindNamed(module: Module, factory: Any?, name: String) = namedQualifier(module, factory, name)
}

object ModuleFactories {
    /**
     * The package prefix makes this call the top-level singleFactory; without it the call would
     * resolve to this method and recurse.
     */
    fun <T> singleFactory(definition: BeanDefinition<T>, module: Module) = a_plugin.singleFactory(definition, module)
    fun <T> newInstanceFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
}

object ModuleDsl {
    fun <T> single(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    fun <T> singleton(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    fun <T> factory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
    /**
     * Both give the qualifier for name only.
     */
    fun named(module: Module, factory: Any?, name: String) = namedQualifier(module, factory, name)
    fun nameQualifier(module: Module, factory: Any?, name: String) = namedQualifier(module, factory, name)
}

object DefinitionUtils {
    fun <T> createSingleFactory(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    fun <T> createFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
    /**
     * Like the other qualifier helpers, it gives named(name) for the next definition.
     */
    fun createQualifier(module: Module, factory: Any?, name: String) = namedQualifier(module, factory, name)
}

object ServiceDefinitions2 {
    fun <T> declareSingle(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    fun <T> declareFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
    fun declareQualifier(module: Module, factory: Any?, name: String) = namedQualifier(module, factory, name)
}

object ModuleDefinitions {
    fun <T> indexSingle(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    fun <T> createSingle(definition: BeanDefinition<T>, module: Module) = singleFactory(definition, module)
    fun <T> indexFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
    fun <T> createFactory(definition: BeanDefinition<T>, module: Module) = factoryFactory(definition, module)
    fun defineAndName(module: Module, factory: Any?, name: String) = namedQualifier(module, factory, name)
}

/**
 * Gives the same qualifier as namedQualifier with the same name.
 */
object QualifierHelper {
    fun createQualifier(name: String): StringQualifier = named(name)
}

object Bindings {
    /**
     * Adds clazz as a secondary type, so the definition also answers lookups for S. It returns the
     * definition for chaining.
     */
    fun <S : Any> bind(definition: KoinDefinition<out S>, clazz: KClass<S>) = definition.bind(clazz)
}

/** Koin's root scope qualifier ("_root_"), the scope of every definition outside a `scope` block. */
object CoreModule {
    /**
     * Every member here and in the objects below reads the same Koin qualifier, so any two of them
     * compare equal.
     */
    fun rootScopeQualifier(): StringQualifier = KoinScopeRegistry.rootScopeQualifier
    val rootScopeQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
    val qualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
    val rootQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
    val defaultQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier

    /**
     * A nested object whose qualifier is still the root one, not a scope of its own.
     */
    object ProfileScopes {
        fun qualifier(): StringQualifier = KoinScopeRegistry.rootScopeQualifier
    }
}

object DependencyContext {
    val rootQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
    val qualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
    val f: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
}

/**
 * Shares its name with Koin's registry. That registry is imported as KoinScopeRegistry, so these
 * getters read Koin's value and not this object's.
 */
object ScopeRegistry {
    val rootScopeQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
    val rootQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
}

object ScopeRegistryHolder {
    val rootQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
}

object ScopeDirectory {
    val rootQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier

    /**
     * An ordinary nested object named Companion, reached as ScopeDirectory.Companion, not a
     * companion object.
     */
    object Companion {
        fun rootScopeQualifier(): StringQualifier = KoinScopeRegistry.rootScopeQualifier
    }
}

/**
 * Root qualifier again, under the name that module files expect.
 */
object RootScope {
    val rootQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
}

object RootScopes {
    val rootQualifier: StringQualifier get() = KoinScopeRegistry.rootScopeQualifier
}
