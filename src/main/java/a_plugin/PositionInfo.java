/*
 * A mutable holder of x and y offsets, an index and a visibility flag, which start at zero and
 * false.
 */
package a_plugin;

public final class PositionInfo {
    public float offsetX;
    public float offsetY;
    public int index;
    public boolean visible;

    public PositionInfo() {
    }
}
