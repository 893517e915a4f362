/*
 * Declares a pair of int conversions, toDp and toPx, one per direction.
 */
package a_plugin;

public interface IntConverter {
    int toDp(int i);

    int toPx(int i);
}
