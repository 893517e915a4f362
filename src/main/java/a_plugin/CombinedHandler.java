/*
 * Joins LiveStateFlow and ok2 into one type and adds no members.
 */
package a_plugin;

public interface CombinedHandler extends LiveStateFlow, ok2 {
}
