/*
 * Keeps one shared instance and one ComposableLambda, content, built once during static
 * initialisation around ComposableLambdaDispatcher(15).
 */
package a_plugin;

public final class ComposableSingletons4 {
    public static final ComposableSingletons4 instance = new ComposableSingletons4();
    public static final ComposableLambda content;

    static {
        ComposableLambdaDispatcher composableLambdaDispatcher = new ComposableLambdaDispatcher(15);
        content = new ComposableLambda(1034222835, false, composableLambdaDispatcher);
    }
}
