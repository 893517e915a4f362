/*
 * Holds a singleton and two public composable lambdas that are created once when the class
 * initializes. A third lambda is created there too but is stored in no field.
 */
package a_plugin;

public final class CachePolicies {
    public static final CachePolicies INSTANCE = new CachePolicies();
    public static final ComposableLambda defaultPolicy;
    public static final ComposableLambda fallbackPolicy;

    static {
        defaultPolicy = new ComposableLambda(-2060436470, false, new ContentLambdaFactory(13));
        fallbackPolicy = new ComposableLambda(717681982, false, new ComposableDispatch(8));
        new ComposableLambda(-484289945, false, new ContentLambdaFactory(14));
    }
}
