package a_plugin

/**
 * Subclasses can only be declared in the same package and module.
 */
sealed class AbstractBase
