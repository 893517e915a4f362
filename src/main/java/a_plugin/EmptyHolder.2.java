/*
 * Declares an empty final class with no fields or methods of its own.
 */
package a_plugin;

public final class EmptyHolder {}
