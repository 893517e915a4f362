package a_plugin;

/**
 * Lets several places read and update one offset by reference; starts at 0.
 */
public final class OffsetHolder {
	public int offset = 0;
}
