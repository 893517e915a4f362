/*
 * Builds two composable lambdas once, when the class initializes, and exposes them as static
 * fields. Each lambda wraps a ComposableLambdaDispatcher chosen by index: 5 for defaultStyle and 6
 * for alternateStyle.
 */
package a_plugin;

public final class ColorSchemes {
    public static final ColorSchemes INSTANCE = new ColorSchemes();

    public static final ComposableLambda2 defaultStyle;
    public static final ComposableLambda2 alternateStyle;

    static {
        defaultStyle = new ComposableLambda2(-1895814096, false, new ComposableLambdaDispatcher(5));
        alternateStyle = new ComposableLambda2(1194665811, false, new ComposableLambdaDispatcher(6));
        new ComposableLambda2(1341078793, false, new ComposableLambdaDispatcher(7));
    }
}
