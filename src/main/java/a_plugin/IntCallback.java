/*
 * Receives a single int result through onResult.
 */
package a_plugin;

public interface IntCallback {
	void onResult(int value);
}
