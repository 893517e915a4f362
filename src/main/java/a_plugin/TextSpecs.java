/*
 * Builds one ComposableLambda2 at class load around a ComposeLambdaDispatcher built with 1, shared
 * as defaultSpec.
 */
package a_plugin;

public final class TextSpecs {
    public static final TextSpecs INSTANCE = new TextSpecs();
    public static final ComposableLambda2 defaultSpec;

    static {
        ComposeLambdaDispatcher composeLambdaDispatcher = new ComposeLambdaDispatcher(1);
        defaultSpec = new ComposableLambda2(2041099563, false, composeLambdaDispatcher);
    }
}
