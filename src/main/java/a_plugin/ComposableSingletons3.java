/*
 * Creates one shared ComposableLambda2 at class load, wrapping a SingletonComposable with a fixed
 * key, for callers to reuse.
 */
package a_plugin;

public final class ComposableSingletons3 {
    public static final ComposableSingletons3 instance = new ComposableSingletons3();
    public static final ComposableLambda2 contentLambda;

    static {
        SingletonComposable lambda = new SingletonComposable(1);
        contentLambda = new ComposableLambda2(-1122950034, false, lambda);
    }
}
