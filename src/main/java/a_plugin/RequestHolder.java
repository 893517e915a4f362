/*
 * Mutable holder for one ActivityLauncher2 handler, which is null until it is assigned.
 */
package a_plugin;

public final class RequestHolder {
	public ActivityLauncher2 handler;
}
