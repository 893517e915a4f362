/*
 * Marker interface with no methods; it adds no behaviour to implementing types.
 */
package a_plugin;

public interface ItemProvider {}
