/*
 * Builds one composable lambda at class initialization, wrapping the ShapeLambda with index 12,
 * and exposes it as defaultShape.
 */
package a_plugin;

public final class ShapeDefaults {
    public static final ShapeDefaults INSTANCE = new ShapeDefaults();

    public static final ComposableLambda2 defaultShape;

    static {
        defaultShape = new ComposableLambda2(683289222, false, new ShapeLambda(12));
    }
}
