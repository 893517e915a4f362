/*
 * An empty final class with no fields or methods; only its type can be used.
 */
package a_plugin;

public final class Placeholder5 {}
