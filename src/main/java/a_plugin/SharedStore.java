/*
 * Holds one static NullableResultFactory, created at class load around a Converted built with 11.
 */
package a_plugin;

public abstract class SharedStore {
	public static final NullableResultFactory store;

	static {
		Converted converted = new Converted(11);
		store = new NullableResultFactory(converted);
	}
}
