/*
 * At class load, creates the singleton and a public composable lambda around wrapper variant 20,
 * plus two more lambdas for variants 21 and 22.
 */
package a_plugin;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public static final ComposableLambda2 primaryFlag = new ComposableLambda2(1023213337, false, new ComposableLambdaWrapper2(20));

    static {
        new ComposableLambda2(-1416117278, false, new ComposableLambdaWrapper2(21));
        new ComposableLambda2(-1018542985, false, new ComposableLambdaWrapper2(22));
    }

}
