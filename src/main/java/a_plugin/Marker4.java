/*
 * An interface without methods; it adds only a type that classes can implement and code can test
 * against.
 */
package a_plugin;

public interface Marker4 {}
