/*
 * Empty marker interface that declares no members.
 */
package a_plugin;

public interface Marker2 {}
