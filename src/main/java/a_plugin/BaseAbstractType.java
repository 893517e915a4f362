/*
 * Declares an empty abstract class with no members, to extend or reference.
 */
package a_plugin;

public abstract class BaseAbstractType {}
