/*
 * Holds one mutable int index that starts at zero.
 */
package a_plugin;

public class IndexHolder {
	public int index = 0;
}
