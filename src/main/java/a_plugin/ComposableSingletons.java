/*
 * Keeps four composable lambdas as static singletons, built once when the class loads. Each wraps
 * a dispatch object selected by index 3 to 6.
 */
package a_plugin;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final ComposableLambda2 lambda5;
    public static final ComposableLambda2 lambda6;
    public static final ComposableLambda2 lambda3;
    public static final ComposableLambda2 lambda4;

    static {

        // All four lambdas share the false flag and differ only in their numeric key and dispatch
        // index.
        lambda3 = new ComposableLambda2(1326686974, false, new ComposableDispatch(3));
        lambda4 = new ComposableLambda2(-1341445930, false, new ComposableDispatch(4));
        lambda5 = new ComposableLambda2(-1431578840, false, new ComposableDispatch(5));
        lambda6 = new ComposableLambda2(-1359134976, false, new ComposableDispatch(6));
    }
}
