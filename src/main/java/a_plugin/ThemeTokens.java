/*
 * Builds composable lambdas once, during class initialization, each from a fixed key, a false flag
 * and an indexed lambda body. Three of them are published as the primary, secondary and tertiary
 * token fields, and each call site reads the same shared instance.
 */
package a_plugin;

public final class ThemeTokens {
    public static final ThemeTokens INSTANCE = new ThemeTokens();
    public static final ComposableLambda2 primaryToken;
    public static final ComposableLambda2 secondaryToken;
    public static final ComposableLambda2 tertiaryToken;

    static {
        ComposableLambda2 content = new ComposableLambda2(-1291784178, false, new ComposableLambda5(21));
        primaryToken = content;
        secondaryToken = new ComposableLambda2(-865003737, false, new ComposableLambdaSet(28));
        tertiaryToken = new ComposableLambda2(1158051765, false, new ComposableLambdaSet(29));
        new ComposableLambda2(-257235035, false, new ComposableLambda5(22));
        new ComposableLambda2(120099580, false, new ComposableLambda5(23));
        new ComposableLambda2(-1725876560, false, new ComposableLambda5(24));
    }
}
