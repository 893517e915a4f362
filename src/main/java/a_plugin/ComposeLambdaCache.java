/*
 * Creates two ComposableLambdaHolder instances once, at class load. Each gets a fixed integer key,
 * false, and a SingletonContentLambda built with index 28 or 29.
 */
package a_plugin;

public final class ComposeLambdaCache {

    //region PROPERTIES
    public static final ComposeLambdaCache INSTANCE = new ComposeLambdaCache();
    public final static ComposableLambdaHolder lambdaDark;
    public final static ComposableLambdaHolder lambdaLight;
    //endregion PROPERTIES

    //region INITIALIZATION
    static {
        lambdaDark = new ComposableLambdaHolder(552444618, false,
                new SingletonContentLambda(28));

        lambdaLight = new ComposableLambdaHolder(-1652474326, false,
                new SingletonContentLambda(29));

    }
    //endregion INITIALIZATION
}
