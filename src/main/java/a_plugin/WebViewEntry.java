/*
 * Combines WebViewHost and HostCapability into one type without adding members.
 */
package a_plugin;

public interface WebViewEntry extends WebViewHost, HostCapability {
}
