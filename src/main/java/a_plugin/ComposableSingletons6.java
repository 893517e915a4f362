/*
 * Creates two shared composable lambdas once at class load, each wrapping a ComposeSlotInvoker,
 * built with 10 and 11 respectively.
 */
package a_plugin;

public final class ComposableSingletons6 {
    public static final ComposableSingletons6 INSTANCE = new ComposableSingletons6();

    public static final ComposableLambda2 lambda1 = new ComposableLambda2(954879418, false, new ComposeSlotInvoker(10));

    public static final ComposableLambda2 lambda2 = new ComposableLambda2(1918065384, false, new ComposeSlotInvoker(11));

}
