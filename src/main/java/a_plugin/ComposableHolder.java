/*
 * Holds one shared composable lambda, created once at class load around a ComposeContentInvoker
 * built with 15.
 */
package a_plugin;

public final class ComposableHolder {
    public static final ComposableHolder INSTANCE = new ComposableHolder();

    public static final ComposableLambda2 lambda1 = new ComposableLambda2(-1017520948, false, new ComposeContentInvoker(15));

}
