/*
 * Holds a default shape local created by factory 19, and a border stroke that pairs one color with
 * its 0.4-alpha variant.
 */
package a_plugin;

public abstract class DefaultBorders {
    public static final SelectionColors defaultBorderStroke;
    public static final ValueHolder4 defaultShape = BuildersKt2.localOf(new DefaultsFactory(19));

    static {
        long c = BuildersKt2.color(4282550004L);
        defaultBorderStroke = new SelectionColors(c, BrushDefaults.withAlpha(0.4f, c), null);
    }
}
