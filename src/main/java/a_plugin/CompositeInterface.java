/*
 * Combines ErrorDisplay and LoadingIndicator into one type with no added members.
 */
package a_plugin;

public interface CompositeInterface extends ErrorDisplay, LoadingIndicator {
}
