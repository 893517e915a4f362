/*
 * Empty interface with no methods, usable only as a type.
 */
package a_plugin;

public interface Tag2 {
}
