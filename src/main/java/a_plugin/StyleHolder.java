/*
 * A singleton holder whose static initializer builds two ComposableLambda constants once:
 * FIRST_STYLE wraps FirstStyleContent, and SECOND_STYLE wraps dispatcher case 23.
 */
package a_plugin;

public final class StyleHolder {

    public static final StyleHolder INSTANCE = new StyleHolder();

    public static final ComposableLambda FIRST_STYLE;
    public static final ComposableLambda SECOND_STYLE;

    static {
        FIRST_STYLE = new ComposableLambda(-1571120048, false, new FirstStyleContent());
        SECOND_STYLE = new ComposableLambda(-1455401925, false, new ComposeLambdaDispatcher(23));
    }
}
